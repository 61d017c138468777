/*
 * Static helpers for snackbars, toolbar titles, trimmed input, map puts and number text built from
 * string resources.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.util.Map;

public final class w0_2 {

    private w0_2() {
    }

    // A snackbar with a string resource; the caller anchors and shows it.
    public static Snackbar h(Context context, int resId, View view, int duration) {
        // Snackbar.make searches up from view for a suitable parent and throws
        // IllegalArgumentException when it finds none.
        return Snackbar.make(view, context.getResources().getString(resId), duration);
    }

    public static void n(Context context, int resId, Toolbar toolbar) {
        toolbar.setTitle(context.getResources().getString(resId));
    }

    public static String j(EditText editText) {
        // Whitespace around the input is dropped; inner spaces are kept.
        return editText.getText().toString().trim();
    }

    // Puts value under key and hands the string on (the sharded counter's path chain).
    public static String l(double value, Map map, Object key, String s) {
        // The raw map takes the double boxed as a Double, replacing any earlier value under key.
        map.put(key, value);
        return s;
    }

    public static StringBuilder m(String a, int n, String b) {
        return new StringBuilder(a).append(n).append(b);
    }

    public static void o(Context context, int resId, StringBuilder sb, String separator,
                         double value, double factor, DecimalFormat format) {
        // Unlike a_2.g this multiplies: 2.5 with factor 1000 and pattern "0.##" gives "2500".
        sb.append(context.getResources().getString(resId)).append(separator).append(format.format(value * factor));
    }

    public static String k(String a, String b) {
        return a + b;
    }
}
