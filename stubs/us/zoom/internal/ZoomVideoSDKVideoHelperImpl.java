// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKCameraDevice;
import us.zoom.sdk.ZoomVideoSDKVideoHelper;

/** The user's own video and the camera that it is taken from. */
public class ZoomVideoSDKVideoHelperImpl implements ZoomVideoSDKVideoHelper {
    private volatile ZoomVideoSDKCameraDevice selectDevice;
    private volatile boolean videoOn;

    /** Selects the camera and turns the video on from it. */
    public void startVideo(ZoomVideoSDKCameraDevice camera) {
        selectDevice = camera;
        videoOn = true;
    }

    @Override
    public void stopVideo() {
        videoOn = false;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    public ZoomVideoSDKCameraDevice getSelectDevice() {
        return selectDevice;
    }
}
