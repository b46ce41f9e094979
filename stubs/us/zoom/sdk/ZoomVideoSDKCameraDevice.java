// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.sdk;

/** A camera that the video can be taken from. */
public class ZoomVideoSDKCameraDevice {
    private final String deviceId;

    public ZoomVideoSDKCameraDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
