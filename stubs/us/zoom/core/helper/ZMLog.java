// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.core.helper;

import android.util.Log;

public class ZMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
