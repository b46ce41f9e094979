// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

import android.content.Context;

/** The application that the SDK was set up with. */
public class SDKApplication {
    private static Context instance;

    public static void init(Context context) {
        instance = context.getApplicationContext();
    }

    public static Context getInstance() {
        return instance;
    }
}
