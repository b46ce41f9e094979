// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKDelegate;

/** Wraps the SDK's delegate under a native handle that the engine calls back through. */
public class ZoomVideoSDKDelegateJNI {
    private long nativeHandle;

    public ZoomVideoSDKDelegateJNI(ZoomVideoSDKDelegate delegate) {
        nativeHandle = IZoomVideoSDK.bind(delegate);
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    /** Ends the handle, so the engine reaches the delegate no more. */
    public void release() {
        IZoomVideoSDK.unbind(nativeHandle);
        nativeHandle = 0;
    }
}
