// Stands in for the Zoom Video SDK, which no registry here serves.
package us.zoom.internal.uvc;

import android.content.Context;

import java.util.function.Consumer;

/**
 * Watches for USB cameras, one per process. The camera is a device and is not here: whoever
 * plays it reports through report() to the listener that start() set, until destroy().
 */
public class USBMonitor {
    private static USBMonitor instance;
    private volatile OnDeviceStatusListener listener;

    public static synchronized USBMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new USBMonitor();
        }
        return instance;
    }

    public void start(OnDeviceStatusListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void report(Consumer<OnDeviceStatusListener> event) {
        OnDeviceStatusListener started = listener;
        if (started != null) {
            event.accept(started);
        }
    }

    public interface OnDeviceStatusListener {
        void onAttach(UsbDeviceController device);

        void onDetach(UsbDeviceController device);

        void onConnect(UsbDeviceController device);

        void onDisconnect(UsbDeviceController device);

        void onCancel(UsbDeviceController device);
    }

    public interface UsbDeviceController {
        UsbDeviceInfo getDeviceInfo();
    }

    public static class UsbDeviceInfo {
        public String uniqueId;
    }
}
