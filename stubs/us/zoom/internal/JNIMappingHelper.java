// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's map from native handles to its Java wrappers of users and raw-data pipes. */
public class JNIMappingHelper {
    private static final Map<Long, ZoomVideoSDKUserImpl> users = new ConcurrentHashMap<>();
    private static final Map<Long, ZoomVideoSDKRawDataPipeProxy> pipes = new ConcurrentHashMap<>();

    /** The wrapper of a native user, made when the engine first names it. */
    public static ZoomVideoSDKUserImpl getUser(long nativeHandle) {
        return users.computeIfAbsent(nativeHandle, ZoomVideoSDKUserImpl::new);
    }

    /** The wrapper of a native raw-data pipe, made when the engine first names it. */
    public static ZoomVideoSDKRawDataPipeProxy getRawDataPipe(long pipe) {
        return pipes.computeIfAbsent(pipe, ZoomVideoSDKRawDataPipeProxy::new);
    }

    public static void onUserLeave(List<Long> nativeHandles) {
        for (Long nativeHandle : nativeHandles) {
            users.remove(nativeHandle);
        }
    }

    public static void removeRawDataPipe(long pipe) {
        pipes.remove(pipe);
    }

    public static void onSessionLeave() {
        users.clear();
        pipes.clear();
    }
}
