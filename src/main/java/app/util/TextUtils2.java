package app.util;

import android.content.Context;
import android.view.View;
import com.google.android.material.snackbar.Snackbar;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static void showSnackbar(Context context, int resId, View view, int duration) {
        Snackbar.make(view, context.getResources().getString(resId), duration).show();
    }

    public static String trimEnd(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }
}
