// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

/** Wraps the SDK's internal events under a native handle, as its delegate is wrapped. */
public class IZoomInternalEventJNI extends ZoomVideoSDKDelegateJNI {
    public IZoomInternalEventJNI(SimpleZoomVideoSDKDelegate delegate) {
        super(delegate);
    }
}
