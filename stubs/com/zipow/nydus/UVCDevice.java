// Stands in for the Zoom Video SDK, which no registry here serves.
package com.zipow.nydus;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The device layer's USB cameras, one per process. */
public class UVCDevice {
    private static UVCDevice instance;
    private final Set<String> attached = Collections.synchronizedSet(new HashSet<>());

    public static synchronized UVCDevice getInstance(Context context) {
        if (instance == null) {
            instance = new UVCDevice();
        }
        return instance;
    }

    /** Marks the camera usable, or gone. */
    public void notifyDeviceAttach(String id, boolean attached) {
        if (attached) {
            this.attached.add(id);
        } else {
            this.attached.remove(id);
        }
    }

    public boolean isAttached(String id) {
        return attached.contains(id);
    }
}
