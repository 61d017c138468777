// Stand-in for ExoPlayer's Log inside the ads SDK, under R8's name bv0 (c = warn with a cause).
package ads.component;

import android.util.Log;

public final class bv0 {
    public static void c(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
