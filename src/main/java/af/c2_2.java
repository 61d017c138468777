package af;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.snackbar.Snackbar;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class c2_2 {

    private c2_2() {
    }

    public static String c(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }

    public static StringBuilder g(String s) {
        return new StringBuilder(s);
    }

    public static void h(Context context, int resId, View view, int duration) {
        Snackbar.make(view, context.getResources().getString(resId), duration).show();
    }

    public static void i(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
