// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.sdk;

public interface ZoomVideoSDKSessionLeaveReason {
}
