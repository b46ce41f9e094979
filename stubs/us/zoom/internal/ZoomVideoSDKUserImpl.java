// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKUser;

/** A session's user, behind its native handle. */
public class ZoomVideoSDKUserImpl implements ZoomVideoSDKUser {
    private final long nativeHandle;

    ZoomVideoSDKUserImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
