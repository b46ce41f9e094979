// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.sdk;

/** What became of a USB camera. */
public enum UVCCameraStatus {
    ATTACHED,
    DETACHED,
    CONNECTED,
    CANCELED
}
