package app.metrics;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Holds memory figures for the app and the device.
 */
public final class MemoryState {

    static {
        dc.a_2.d();
    }

    /**
     * Gives access to the app's runtime memory figures.
     */
    public final Runtime runtime;

    /**
     * Provides information about device's total and available memory.
     */
    public final ActivityManager activityManager;

    /**
     * Device memory information, filled in on construction.
     */
    public final ActivityManager.MemoryInfo memoryInfo;

    public MemoryState(Context context) {
        runtime = Runtime.getRuntime();
        // The context must provide ACTIVITY_SERVICE, because the manager is used immediately
        // below.
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        // memoryInfo is filled only here. Later reads see the device figures from construction
        // time, not current ones.
        activityManager.getMemoryInfo(memoryInfo);
    }
}
