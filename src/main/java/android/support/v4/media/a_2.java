/*
 * Static helpers that join strings, fill a StringBuilder from string resources and numbers, and
 * write the result into views; one also stores a language and starts the next.
 */
package android.support.v4.media;

import android.content.Context;
import android.widget.TextView;

import com.drabevel.ganeshmandi.model.Langauge;

import java.text.DecimalFormat;
import java.util.Map;

/** String and text helpers of the screens; also called android.support.v4.media.Strings. */
public final class a_2 {

    private a_2() {
    }

    // Stores the language under its code and starts the next one with its app name and language name.
    public static Langauge a(Map<String, Langauge> languages, String code, Langauge language,
                             String appName, String languageName) {
        // The stored object is the one passed in and the returned one is new, so callers chain the
        // next language's remaining fields onto it.
        languages.put(code, language);
        final Langauge next = new Langauge();
        next.setAppName(appName);
        next.setLangaugeName(languageName);
        return next;
    }

    public static String b(String a, String separator, String b) {
        return a + separator + b;
    }

    public static String concat(String a, String b, String c) {
        // Same as b with the middle argument as the separator: concat("x", "-", "y") gives "x-y".
        return b(a, b, c);
    }

    public static String c(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String d(StringBuilder sb, int n, String s) {
        // Returns the whole builder's text, not just the part appended here.
        return sb.append(n).append(s).toString();
    }

    public static void f(Context context, int resId, StringBuilder sb, String tail) {
        sb.append(context.getResources().getString(resId)).append(tail);
    }

    public static void g(Context context, int resId, StringBuilder sb, String separator,
                         double value, double factor, DecimalFormat format) {
        // The value is divided by factor before formatting: 2500 with factor 1000 and pattern
        // "0.##" gives "2.5".
        sb.append(context.getResources().getString(resId)).append(separator).append(format.format(value / factor));
    }

    public static void h(StringBuilder sb, String tail, TextView textView) {
        sb.append(tail);
        textView.setText(sb.toString());
    }
}
