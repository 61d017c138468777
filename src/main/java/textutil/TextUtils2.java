package textutil;

import android.content.Context;
import android.widget.TextView;
import java.text.DecimalFormat;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }

    public static void appendFormatted(DecimalFormat format, double value, StringBuilder sb, String separator) {
        sb.append(format.format(value)).append(separator);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static void appendWithSeparators(StringBuilder sb, String s, String separator, String space) {
        sb.append(s).append(separator).append(space);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static String trimEnd(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }

    public static void setLocalizedText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
