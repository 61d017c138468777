// Stand-in for the ads SDK's process-wide service registry (instance): the overlay bitmap cache (first = id to bitmap),
// the activity monitor, the crash reporter, the URL utilities, the app-settings holder and the clock; also called ads.ErrorLogger
// and reporting.ErrorLogger (which read the instance as INSTANCE and the crash reporter as reporter).
package app.services;

import java.util.HashMap;

import ads.component.ActivityMonitor;
import ads.component.Clock;

import app.util.SharedRef;

public final class ErrorLogger {
    public static final ErrorLogger instance = new ErrorLogger();
    public static final ErrorLogger INSTANCE = instance;

    public final SharedRef bitmapCache = new SharedRef(new HashMap<Integer, Object>(), null);
    public final ActivityMonitor activityMonitor = new ActivityMonitor();
    public final CrashReporter crashReporter = new CrashReporter();
    public final CrashReporter reporter = crashReporter;
    public final f5.k1_2 utils = new f5.k1_2();
    public final Holder settings = new Holder(new f5.e1_2());
    public final Clock clock = new Clock();

    // The ads SDK's lazily made service (c = get).
    public static final class Holder {
        private final Object value;

        public Holder(Object value) {
            this.value = value;
        }

        public Object c() {
            return value;
        }
    }

    // The ads SDK's crash reporter: errors are logged (tag "Ads"), nothing is sent.
    public static final class CrashReporter {
        public void reportError(Throwable error, String where) {
            android.util.Log.w("Ads", where, error);
        }

        public void logError(Throwable error, String where) {
            android.util.Log.w("Ads", where, error);
        }

        public void report(Throwable error, String where) {
            reportError(error, where);
        }
    }
}
