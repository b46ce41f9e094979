// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.sdk;

import us.zoom.internal.ZoomVideoSDKVideoHelperImpl;

/** The SDK's entry, one per process. */
public class ZoomVideoSDK {
    private static final ZoomVideoSDK instance = new ZoomVideoSDK();
    private final ZoomVideoSDKVideoHelper videoHelper = new ZoomVideoSDKVideoHelperImpl();

    public static ZoomVideoSDK getInstance() {
        return instance;
    }

    public ZoomVideoSDKVideoHelper getVideoHelper() {
        return videoHelper;
    }
}
