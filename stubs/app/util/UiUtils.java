// Stand-in for the ads SDK's UI utilities (HANDLER = a handler on the main thread).
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class UiUtils {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}
