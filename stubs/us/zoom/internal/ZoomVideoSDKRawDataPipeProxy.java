// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKRawDataPipe;

/** A raw-data pipe, behind its native handle until it is released. */
public class ZoomVideoSDKRawDataPipeProxy implements ZoomVideoSDKRawDataPipe {
    private long pipe;

    ZoomVideoSDKRawDataPipeProxy(long pipe) {
        this.pipe = pipe;
    }

    /** The native pipe, or 0 once released. */
    public long getPipe() {
        return pipe;
    }

    public void onRemovePipe() {
        pipe = 0;
    }
}
