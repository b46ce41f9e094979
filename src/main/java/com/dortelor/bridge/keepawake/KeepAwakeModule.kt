/*
 * Exposes to JavaScript a native module named KeepAwake that keeps the current activity's screen
 * on or lets it turn off again, plus one constant set when the bridge has no CatalystInstance.
 * Both methods read the current activity at call time, do nothing when there is none, and post the
 * window flag change to the UI thread, printing any exception instead of throwing it.
 */
package com.dortelor.bridge.keepawake

import android.view.WindowManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

class KeepAwakeModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "KeepAwake"
    }

    // Sin CatalystInstance la app corre en la nueva arquitectura.
    override fun getConstants(): MutableMap<String, Any> {
        return hashMapOf(
            "isNewArchitecture" to (reactApplicationContext.catalystInstance == null)
        )
    }

    @ReactMethod
    fun activate() {
        val activity = currentActivity
        if (activity != null) {
            // runOnUiThread makes the flag change run on the main thread, whatever thread called
            // the method.
            UiThreadUtil.runOnUiThread {
                try {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @ReactMethod
    fun deactivate() {
        val activity = currentActivity
        if (activity != null) {
            UiThreadUtil.runOnUiThread {
                try {
                    // Clearing the flag when it was never added has no effect, so deactivate
                    // without activate does nothing.
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
