// Stand-in for the ads SDK's app-settings refresher (as ads.BackgroundTask runs it): its configuration (y = the app id),
// context, whether to force a refresh, and the logger its failures go to.
package ads;

import android.content.Context;

public final class ListenerHolder {
    public final Config config = new Config();
    public Context context;
    public boolean forceRefresh;
    public final Logger logger = new Logger();

    // The application context of a context (the one settings are read for).
    public static Context resolveContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }

    public static final class Config {
        public String y;
    }

    // Records the latency of a failed refresh under its event code.
    public static final class Logger {
        public int lastCode;
        public long lastLatencyMillis;

        public void c(int code, long latencyMillis, Exception failure) {
            lastCode = code;
            lastLatencyMillis = latencyMillis;
        }
    }
}
