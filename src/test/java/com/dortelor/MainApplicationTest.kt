/*
 * Checks what MainApplication builds at start and what MainActivity first shows. One test reads
 * the ReactNativeHost through reflection: SoLoader's mapping, the ordered package list, the JS
 * entry module and three flags. The other builds MainActivity, runs its posted work and checks the
 * splash dialog, theme, root view, orientation and UI manager type.
 */
package com.dortelor

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import com.dortelor.bridge.keepawake.KeepAwakePackage
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.shell.MainReactPackage
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.uimanager.common.UIManagerType
import com.facebook.soloader.SoLoader
import com.zoontek.rnbootsplash.RNBootSplashDialog
import com.zoontek.rnbootsplash.RNBootSplashPackage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The app as Android starts it. React Native's and Hermes's native libraries don't load on the
 * JVM: SoLoader runs in its test mode and Robolectric gives the native methods of these packages
 * default answers.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["com.facebook.react.soloader", "com.facebook.react.internal.featureflags", "com.facebook.react.bridge"])
class MainApplicationTest {

    /**
     * LazyApplication ON makes Robolectric create MainApplication only when a test first asks for
     * it, so test mode is set before the application's start reaches SoLoader.
     */
    @Before
    fun soLoaderTestMode() {
        SoLoader.setInTestMode()
    }

    @Test
    fun startsWithItsReactNativeHost() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // SoLoader's private static field shows which mapping the application's start handed it.
        assertSame(OpenSourceMergedSoMapping, ReflectionHelpers.getStaticField(SoLoader::class.java, "externalSoMapping"))

        val host = app.reactNativeHost
        val packages = ReflectionHelpers.callInstanceMethod<List<ReactPackage>>(host, "getPackages")
        // Classes are compared in order, so PackageList's two packages must come first and
        // KeepAwakePackage last, each once; a missing, extra or reordered package fails.
        assertEquals(
            listOf(MainReactPackage::class.java, RNBootSplashPackage::class.java, KeepAwakePackage::class.java),
            packages.map { it.javaClass })
        assertEquals("index", ReflectionHelpers.callInstanceMethod<String>(host, "getJSMainModuleName"))
        assertTrue(ReflectionHelpers.callInstanceMethod<Boolean>(host, "isHermesEnabled"))
        assertFalse(ReflectionHelpers.callInstanceMethod<Boolean>(host, "isNewArchEnabled"))
        assertFalse(host.useDeveloperSupport)
    }

    @Test
    fun mainActivityShowsTheBootSplashThenTheReactRoot() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.mainLooper).idle()

        val splash = ShadowDialog.getLatestDialog()
        // A null or hidden dialog fails here, so the splash!! below cannot throw.
        assertTrue(splash is RNBootSplashDialog && splash.isShowing)
        assertEquals(R.style.AppTheme, ReflectionHelpers.callInstanceMethod<Int>(activity, "getThemeResId"))
        // The React root must be the first child of the content frame, or the cast throws.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ReactRootView
        assertEquals("dortelor", root.jsModuleName)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // The expected type follows the Fabric flag as set at run time, so the check holds either
        // way.
        val uiManager = if (DefaultNewArchitectureEntryPoint.fabricEnabled) UIManagerType.FABRIC else UIManagerType.DEFAULT
        assertEquals(uiManager, root.uiManagerType)
        println("MainActivity shows ${splash!!.javaClass.simpleName} over ${root.javaClass.simpleName} for \"${root.jsModuleName}\"")
    }
}
