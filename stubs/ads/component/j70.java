// Stand-in for the ads SDK's client logger under R8's name j70 (e = log an error, tag "Ads").
package ads.component;

import android.util.Log;

public final class j70 {
    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
