// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import us.zoom.sdk.ZoomVideoSDKDelegate;

/**
 * The entry of the SDK's native engine. The engine is not here: this keeps the native handles
 * that the Java side registers with it, and whoever plays the engine raises its events on the
 * delegates behind the live handles.
 */
public class IZoomVideoSDK {
    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Map<Long, ZoomVideoSDKDelegate> delegates = new ConcurrentHashMap<>();
    private static final Set<Long> listeners = ConcurrentHashMap.newKeySet();
    private static volatile long internalEvent;

    static long bind(ZoomVideoSDKDelegate delegate) {
        long handle = lastHandle.incrementAndGet();
        delegates.put(handle, delegate);
        return handle;
    }

    static void unbind(long handle) {
        delegates.remove(handle);
        listeners.remove(handle);
    }

    public static void addListener(long handle) {
        if (delegates.containsKey(handle)) {
            listeners.add(handle);
        }
    }

    public static void setInternalEvent(long handle) {
        internalEvent = handle;
    }

    /** The delegates behind the live listener handles, which the engine calls. */
    public static List<ZoomVideoSDKDelegate> getListeners() {
        List<ZoomVideoSDKDelegate> live = new ArrayList<>();
        for (long handle : listeners) {
            live.add(delegates.get(handle));
        }
        return live;
    }

    /** The delegate behind the internal-event handle, or null once that handle is released. */
    public static SimpleZoomVideoSDKDelegate getInternalEvent() {
        return (SimpleZoomVideoSDKDelegate) delegates.get(internalEvent);
    }
}
