/*
 * Static helpers for a hash step, elapsed minutes, string building, number formats and helper
 * text.
 */
package androidx.activity.result;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class d_2 {

    private d_2() {
    }

    // The tail of a generated hashCode.
    public static int c(int a, int b, int c, int d) {
        // For example (1 + 2) * 31 + 4 gives 97; int overflow wraps silently.
        return (a + b) * c + d;
    }

    // Minutes from the date to now (callers pass the same calendar of now twice).
    public static long d(Calendar calendar, Date date, Calendar now) {
        // toMinutes truncates toward zero, so a gap of 150000 ms gives 2, and a date ahead of now
        // gives a negative count.
        return TimeUnit.MILLISECONDS.toMinutes(now.getTimeInMillis() - date.getTime());
    }

    public static StringBuilder f(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static DecimalFormat g(String pattern, int maximumFractionDigits) {
        final DecimalFormat format = new DecimalFormat(pattern);
        // The fraction-digit limit set here overrides what the pattern allows.
        format.setMaximumFractionDigits(maximumFractionDigits);
        return format;
    }

    public static void h(Context context, int resId, StringBuilder sb, TextInputLayout layout) {
        sb.append(context.getResources().getString(resId));
        // The helper text is the whole builder, including anything appended before this call.
        layout.setHelperText(sb.toString());
    }
}
