// Stand-in for the ads SDK's internal logger (to logcat, tag "Ads"); also called adutil.AdLog, ads.component.ClientLog and app.util.DebugLog.
package internal;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
