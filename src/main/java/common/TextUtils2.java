package common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.snackbar.Snackbar;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use); also called app.ui.TextUtils2, feedback.TextUtils2 and viewutil.TextUtils2. */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static String dropLast(String s, int count, int from) {
        return trimEnd(s, count, from);
    }

    public static void showSnackbar(Context context, int resId, View view, int duration) {
        Snackbar.make(view, context.getResources().getString(resId), duration).show();
    }

    public static String trimEnd(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return builderOf(s);
    }

    public static void showMessage(Context context, int resId, View view, int duration) {
        showSnackbar(context, resId, view, duration);
    }

    public static void setLocalizedText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
