// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

/** Wraps the SDK's internal events under a native handle that the engine calls back through. */
public class IZoomInternalEventJNI {
    private long nativeHandle;

    public IZoomInternalEventJNI(SimpleZoomVideoSDKDelegate delegate) {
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
