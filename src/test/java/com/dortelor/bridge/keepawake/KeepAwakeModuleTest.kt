/*
 * Tests the module that KeepAwakePackage builds, on a plain BridgeReactContext with SoLoader in
 * test mode. activate and deactivate change FLAG_KEEP_SCREEN_ON on the current activity's window
 * only once the main looper runs, and do nothing without a current activity. The constants report
 * the old architecture while the context holds a CatalystInstance.
 */
package com.dortelor.bridge.keepawake

import android.app.Activity
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.CatalystInstance
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["com.facebook.react.soloader", "com.facebook.react.internal.featureflags", "com.facebook.react.bridge"])
class KeepAwakeModuleTest {
    private lateinit var context: BridgeReactContext
    private lateinit var module: KeepAwakeModule

    @Before
    fun createModule() {
        SoLoader.setInTestMode()
        context = BridgeReactContext(RuntimeEnvironment.getApplication())
        // single() throws unless the package gives exactly one module.
        module = KeepAwakePackage().createNativeModules(context).single() as KeepAwakeModule
    }

    /**
     * Infix and binds tighter than !=, so the flags are masked before the comparison with zero.
     */
    private fun keepsScreenOn(activity: Activity) = activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun keepsTheCurrentActivitysScreenOnFromTheUiThread() {
        assertEquals("KeepAwake", module.name)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(activity)

        module.activate()
        // Still clear right after activate: the change waits on the main looper.
        assertEquals(false, keepsScreenOn(activity))
        shadowOf(activity.mainLooper).idle()
        assertEquals(true, keepsScreenOn(activity))

        module.deactivate()
        shadowOf(activity.mainLooper).idle()
        assertEquals(false, keepsScreenOn(activity))
    }

    @Test
    fun doesNothingWithoutACurrentActivity() {
        module.activate()
        module.deactivate()
        // An idle looper shows that neither call posted work when no activity is current.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().mainLooper).isIdle)
    }

    @Test
    fun reportsTheOldArchitectureWhenACatalystInstanceIsThere() {
        // A proxy that answers null to every call, set into the context's private field, gives the
        // context a CatalystInstance without native code.
        val bridge = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CatalystInstance::class.java)) { _, _, _ -> null }
        ReflectionHelpers.setField(context, "mCatalystInstance", bridge)
        assertEquals(mapOf("isNewArchitecture" to false), module.constants)
    }
}
