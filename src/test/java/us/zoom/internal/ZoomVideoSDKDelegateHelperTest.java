/*
 * Drives ZoomVideoSDKDelegateHelper by calling the delegate it registered with IZoomVideoSDK, kept
 * as engine, and by reporting USB events to the process's USBMonitor. It then matches what fakes a
 * and b record in heard. Events named in AT_ONCE reach listeners during the engine call; the rest
 * wait for the main looper. probe runs inside each recorded call, so tests can note mappings or
 * pipe handles while a listener is being told.
 */
package us.zoom.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zipow.nydus.UVCDevice;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.internal.uvc.USBMonitor;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKCameraDevice;
import us.zoom.sdk.ZoomVideoSDKDelegate;
import us.zoom.sdk.ZoomVideoSDKMultiCameraStreamStatus;
import us.zoom.sdk.ZoomVideoSDKRawDataPipe;
import us.zoom.sdk.ZoomVideoSDKSessionLeaveReason;
import us.zoom.sdk.ZoomVideoSDKUser;

/**
 * The helper as the SDK joins it: the tests play the native engine, which raises events on the
 * handles that init() registered, and the USB device, which reports to the monitor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoomVideoSDKDelegateHelperTest {
    /**
     * The loop test asserts that every event not named here is heard only after an idle.
     */
    private static final Set<String> AT_ONCE = Set.of("onOneWayAudioRawDataReceived", "onShareAudioRawDataReceived",
            "onMixedAudioRawDataReceived", "onUserLeave", "onSpotlightVideoChanged", "onMultiCameraStreamStatusChanged");

    /**
     * Each listener call as name, dot, method and Arrays.toString of its arguments, such as
     * a.onError[5].
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Runs after each recorded call; tests that set it append lines such as mapped true between
     * the records.
     */
    private Runnable probe = () -> { };
    private final ZoomVideoSDKDelegateHelper helper = new ZoomVideoSDKDelegateHelper();
    private final ZoomVideoSDKDelegate a = fake(ZoomVideoSDKDelegate.class, "a");
    private final ZoomVideoSDKDelegate b = fake(ZoomVideoSDKDelegate.class, "b");
    private ZoomVideoSDKDelegate engine;

    @Before
    public void init() {
        SDKApplication.init(RuntimeEnvironment.getApplication());
        helper.init();
        // Takes the delegate that init registered; the second test checks there is exactly one.
        engine = IZoomVideoSDK.getListeners().get(0);
        helper.addListener(a);
        helper.addListener(b);
    }

    @After
    public void unInit() {
        helper.unInit();
        // unInit clears listeners at once but posts the release of the handles, so this idle
        // leaves IZoomVideoSDK empty.
        idle();
    }

    /** An instance of the interface that records each call to it, under its name. */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, String name) {
        // equals, hashCode and toString are answered by identity and name and not recorded, so the
        // helper can hold and compare fakes and records print names; every other call is recorded
        // and returns null.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "equals": return self == args[0];
                case "hashCode": return System.identityHashCode(self);
                case "toString": return name;
            }
            // A call without arguments has null args, recorded as [] to match what Arrays.toString
            // prints for none.
            heard.add(name + "." + method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            probe.run();
            return null;
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertHeard(String... calls) {
        assertEquals(Arrays.asList(calls), heard);
        heard.clear();
    }

    /**
     * Lets the posted onSessionJoin reach both listeners, then drops those records so the test
     * starts clean.
     */
    private void joinSession() {
        engine.onSessionJoin();
        idle();
        heard.clear();
    }

    private static USBMonitor.UsbDeviceController camera(String id) {
        USBMonitor.UsbDeviceInfo info = new USBMonitor.UsbDeviceInfo();
        info.uniqueId = id;
        return () -> info;
    }

    private static void report(java.util.function.Consumer<USBMonitor.OnDeviceStatusListener> event) {
        USBMonitor.getInstance(SDKApplication.getInstance()).report(event);
    }

    @Test
    public void listenersAreHeldOnceInTheOrderLastAdded() {
        // Null adds and removes and removing an unknown fake change nothing, while adding a again
        // moves it behind b.
        helper.addListener(null);
        helper.addListener(a);
        helper.removeListener(null);
        helper.removeListener(fake(ZoomVideoSDKDelegate.class, "unknown"));
        engine.onMixedAudioRawDataReceived(null);
        assertHeard("b.onMixedAudioRawDataReceived[null]", "a.onMixedAudioRawDataReceived[null]");

        helper.removeListener(b);
        engine.onMixedAudioRawDataReceived(null);
        assertHeard("a.onMixedAudioRawDataReceived[null]");
    }

    @Test
    public void initRegistersOneDelegateAndOneInternalEventHandleWithTheEngine() {
        // A second init registers nothing new: the engine list still holds the one delegate, and a
        // and b still hear it.
        helper.init();
        assertEquals(List.of(engine), IZoomVideoSDK.getListeners());
        engine.onError(5);
        idle();
        assertHeard("a.onError[5]", "b.onError[5]");
    }

    @Test
    public void eachEventReachesEveryListenerInOrderPostedOrAtOnce() throws Exception {
        // getMethods lists every public method of the interface, and each must reach a then b with
        // the same arguments.
        for (Method method : ZoomVideoSDKDelegate.class.getMethods()) {
            String name = method.getName();
            if (name.equals("onSessionLeave") || name.equals("onUVCCameraStatusChange")) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Class<?> type = types[i];
                // Arguments differ by position: an int at index 1 is 2, a String at index 0 is
                // text0, an enum is its first constant, a List is empty, and any other type
                // becomes a fake named by its simple name, which Proxy allows only for interfaces.
                args[i] = type == int.class ? i + 1 : type == long.class ? i + 1L : type == boolean.class ? true
                        : type == String.class ? "text" + i : type == List.class ? List.of()
                        : type.isEnum() ? type.getEnumConstants()[0] : fake(type, type.getSimpleName());
            }
            method.invoke(engine, args);
            if (!AT_ONCE.contains(name)) {
                assertHeard();
                idle();
            }
            // Built as the fake records it, so onError(1) is expected as a.onError[1] then
            // b.onError[1].
            String call = "." + name + Arrays.toString(args);
            assertHeard("a" + call, "b" + call);
        }
    }

    @Test
    public void sessionJoinMarksTheVoiceEngineThenTellsListenersThenStartsTheUsbMonitor() {
        // The flag is cleared and the monitor destroyed first, so what follows can only come from
        // the join.
        VoiceEngineCompat.setIsInMeeting(false);
        USBMonitor.getInstance(SDKApplication.getInstance()).destroy();
        engine.onSessionJoin();
        // The voice engine is marked during the engine call, while the listeners' onSessionJoin
        // waits for the looper.
        assertTrue(VoiceEngineCompat.isInMeeting());
        assertHeard();

        idle();
        assertHeard("a.onSessionJoin[]", "b.onSessionJoin[]");
        // An attach reported after the join reaches both listeners as ATTACHED, so the join has
        // tied the monitor to the helper again.
        report(listener -> listener.onAttach(camera("cam")));
        idle();
        assertHeard("a.onUVCCameraStatusChange[cam, ATTACHED]", "b.onUVCCameraStatusChange[cam, ATTACHED]");
    }

    @Test
    public void sessionLeaveTellsListenersThenDropsTheSessionAndTheUsbMonitor() {
        joinSession();
        ZoomVideoSDKUserImpl user = JNIMappingHelper.getUser(11);
        ZoomVideoSDKSessionLeaveReason reason = fake(ZoomVideoSDKSessionLeaveReason.class, "reason");
        probe = () -> heard.add("mapped " + (JNIMappingHelper.getUser(11) == user));
        engine.onSessionLeave(reason);
        assertHeard();

        idle();
        // Each listener hears the reason overload, then the plain one, before the next listener,
        // and user 11 stays mapped through all four calls.
        assertHeard("a.onSessionLeave[reason]", "mapped true", "a.onSessionLeave[]", "mapped true",
                "b.onSessionLeave[reason]", "mapped true", "b.onSessionLeave[]", "mapped true");
        // Only after the listeners is the mapping cleared, so user 11 gets a new wrapper.
        assertNotSame(user, JNIMappingHelper.getUser(11));
        report(listener -> listener.onAttach(camera("cam")));
        idle();
        // After the leave, the monitor's reports no longer reach listeners.
        assertHeard();

        VoiceEngineCompat.setIsInMeeting(true);
        // The plain overload from the engine clears the voice engine flag at once and is not
        // passed to listeners, even after an idle.
        engine.onSessionLeave();
        assertFalse(VoiceEngineCompat.isInMeeting());
        idle();
        assertHeard();
    }

    @Test
    public void userLeaveTellsListenersThenDropsExactlyTheLeavingUsers() {
        ZoomVideoSDKUserImpl first = JNIMappingHelper.getUser(21);
        ZoomVideoSDKUserImpl second = JNIMappingHelper.getUser(22);
        ZoomVideoSDKUserImpl staying = JNIMappingHelper.getUser(23);
        probe = () -> heard.add("mapped " + (JNIMappingHelper.getUser(21) == first));
        // Both leaving users stay mapped while listeners hear the leave.
        engine.onUserLeave(null, List.<ZoomVideoSDKUser>of(first, second));
        assertHeard("a.onUserLeave[null, [" + first + ", " + second + "]]", "mapped true",
                "b.onUserLeave[null, [" + first + ", " + second + "]]", "mapped true");
        assertNotSame(first, JNIMappingHelper.getUser(21));
        assertNotSame(second, JNIMappingHelper.getUser(22));
        // Only the leaving users are dropped; user 23 keeps its wrapper, and a null list below
        // drops nobody.
        assertSame(staying, JNIMappingHelper.getUser(23));

        probe = () -> { };
        engine.onUserLeave(null, null);
        assertHeard("a.onUserLeave[null, null]", "b.onUserLeave[null, null]");
        assertSame(staying, JNIMappingHelper.getUser(23));
    }

    @Test
    public void aLeftCameraStreamReleasesItsPipeAfterListenersHear() {
        ZoomVideoSDKRawDataPipeProxy pipe = JNIMappingHelper.getRawDataPipe(31);
        engine.onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus.Status_Joined, null, pipe);
        // Left with a null pipe releases nothing: the pipe keeps handle 31 and its mapping.
        engine.onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus.Status_Left, null, (ZoomVideoSDKRawDataPipe) null);
        assertEquals(31, pipe.getPipe());
        assertSame(pipe, JNIMappingHelper.getRawDataPipe(31));

        heard.clear();
        probe = () -> heard.add("pipe " + pipe.getPipe());
        // During each listener call the pipe still reads 31; only afterwards is it set to 0 and
        // unmapped, so handle 31 gets a new proxy.
        engine.onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus.Status_Left, null, pipe);
        assertHeard("a.onMultiCameraStreamStatusChanged[Status_Left, null, " + pipe + "]", "pipe 31",
                "b.onMultiCameraStreamStatusChanged[Status_Left, null, " + pipe + "]", "pipe 31");
        assertEquals(0, pipe.getPipe());
        assertNotSame(pipe, JNIMappingHelper.getRawDataPipe(31));
    }

    @Test
    public void aConnectedCameraIsUsableAndItsDetachStopsTheVideoFromIt() {
        joinSession();
        ZoomVideoSDKVideoHelperImpl video = (ZoomVideoSDKVideoHelperImpl) ZoomVideoSDK.getInstance().getVideoHelper();
        UVCDevice device = UVCDevice.getInstance(SDKApplication.getInstance());
        report(listener -> listener.onConnect(camera("usb1")));
        report(listener -> listener.onConnect(camera("usb2")));
        // A connect marks the camera usable in UVCDevice during the report, while its CONNECTED
        // status waits for the looper.
        assertTrue(device.isAttached("usb1"));
        video.startVideo(new ZoomVideoSDKCameraDevice("usb1"));
        idle();
        assertHeard("a.onUVCCameraStatusChange[usb1, CONNECTED]", "b.onUVCCameraStatusChange[usb1, CONNECTED]",
                "a.onUVCCameraStatusChange[usb2, CONNECTED]", "b.onUVCCameraStatusChange[usb2, CONNECTED]");

        // Detaching a camera the video was not started from leaves the video on; detaching usb1,
        // its source, stops it. Both are unmarked at once.
        report(listener -> listener.onDetach(camera("usb2")));
        assertTrue(video.isVideoOn());
        assertFalse(device.isAttached("usb2"));
        report(listener -> listener.onDetach(camera("usb1")));
        assertFalse(video.isVideoOn());
        assertFalse(device.isAttached("usb1"));
        idle();
        assertHeard("a.onUVCCameraStatusChange[usb2, DETACHED]", "b.onUVCCameraStatusChange[usb2, DETACHED]",
                "a.onUVCCameraStatusChange[usb1, DETACHED]", "b.onUVCCameraStatusChange[usb1, DETACHED]");
    }

    @Test
    public void usbAttachAndCancelAreReportedAndDisconnectOrAnUnknownDeviceIsNot() {
        joinSession();
        // Attach and cancel are heard for usb3 but disconnect is not, and a null controller or one
        // with null info is ignored without an exception.
        report(listener -> listener.onAttach(camera("usb3")));
        report(listener -> listener.onDisconnect(camera("usb3")));
        report(listener -> listener.onCancel(camera("usb3")));
        report(listener -> listener.onAttach(null));
        report(listener -> listener.onConnect(() -> null));
        report(listener -> listener.onDetach(() -> null));
        // Attach alone leaves the camera unmarked; only a connect marks it, as in the test above.
        assertFalse(UVCDevice.getInstance(SDKApplication.getInstance()).isAttached("usb3"));
        idle();
        assertHeard("a.onUVCCameraStatusChange[usb3, ATTACHED]", "b.onUVCCameraStatusChange[usb3, ATTACHED]",
                "a.onUVCCameraStatusChange[usb3, CANCELED]", "b.onUVCCameraStatusChange[usb3, CANCELED]");
    }

    @Test
    public void internalEventsReachOnlySimpleDelegates() {
        // The fakes implement only ZoomVideoSDKDelegate, so only this listener can take the
        // internal events.
        helper.addListener(new SimpleZoomVideoSDKDelegate() {
            @Override
            public void onShareDataSizeChanged(long width) {
                heard.add("simple.onShareDataSizeChanged " + width);
            }

            @Override
            public void annotateStartedUp(boolean isForShare, long userId) {
                heard.add("simple.annotateStartedUp " + isForShare + " " + userId);
            }

            @Override
            public void onAnnotateShutDown(long userId) {
                heard.add("simple.onAnnotateShutDown " + userId);
            }
        });
        SimpleZoomVideoSDKDelegate internalEvent = IZoomVideoSDK.getInternalEvent();
        internalEvent.onShareDataSizeChanged(640);
        internalEvent.annotateStartedUp(true, 41);
        internalEvent.onAnnotateShutDown(42);
        // The two annotation events are heard at once; the share size change only after the idle.
        assertHeard("simple.annotateStartedUp true 41", "simple.onAnnotateShutDown 42");
        idle();
        assertHeard("simple.onShareDataSizeChanged 640");
    }

    @Test
    public void onCleanTellsListenersTheSessionLeftAndKeepsThem() {
        // Each listener hears onSessionLeave() during the call and stays registered, as the later
        // error shows.
        helper.onClean();
        assertHeard("a.onSessionLeave[]", "b.onSessionLeave[]");
        engine.onError(7);
        idle();
        assertHeard("a.onError[7]", "b.onError[7]");
    }

    @Test
    public void unInitClearsListenersAtOnceAndReleasesTheHandlesOnceOnTheMainLooper() {
        // Posted before unInit; since unInit clears the listeners at once, nobody hears it when
        // the looper runs.
        engine.onError(8);
        helper.unInit();
        // A second unInit throws nothing, and the handles stay registered until the main looper
        // runs.
        helper.unInit();
        assertEquals(List.of(engine), IZoomVideoSDK.getListeners());
        idle();
        assertHeard();
        assertEquals(List.of(), IZoomVideoSDK.getListeners());
        assertNull(IZoomVideoSDK.getInternalEvent());
    }
}
