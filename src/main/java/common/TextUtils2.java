/*
 * Holds small static helpers for slicing strings, starting StringBuilders, showing Snackbar
 * messages from string resources and labelling views and chips. Most public methods forward to one
 * of trimEnd, builderOf, showSnackbar or setLocalizedText, so a change to one of those reaches
 * every method that calls it. appendWithSeparators, appendFormatted and setChipText do their own
 * work. No state is kept.
 */
package common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabevel.ganeshmandi.model.Langauge;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.util.Objects;

/** String trimming, builders, snackbars and localized texts; also called af.c2_2, ui.SnackbarHelper,
 * and TextUtils2 in af, app.ui, app.util, feedback, helpers, strings, text, textutil, textutils, ui, util, utils and viewutil. */
public final class TextUtils2 {

    private TextUtils2() {
    }

    /**
     * Takes count before from, the reverse of substring's order; see trimEnd for the arithmetic.
     */
    public static String dropLast(String s, int count, int from) {
        return trimEnd(s, count, from);
    }

    /**
     * Snackbar.make searches upward from view for a parent to attach to and throws if it finds
     * none, so view must sit in a laid-out hierarchy; duration is a Snackbar LENGTH constant or a
     * time in milliseconds.
     */
    public static void showSnackbar(Context context, int resId, View view, int duration) {
        Snackbar.make(view, context.getResources().getString(resId), duration).show();
    }

    /**
     * Keeps the characters from index from up to, but not including, length minus count:
     * trimEnd("abcdef", 2, 1) gives substring(1, 4), which is "bcd". Throws
     * StringIndexOutOfBoundsException when count exceeds the length or from passes that end index.
     */
    public static String trimEnd(String s, int count, int from) {
        return s.substring(from, s.length() - count);
    }

    /**
     * The builder starts with a copy of s, so later appends leave s unchanged; a null s throws
     * NullPointerException.
     */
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

    public static String removeLastChars(String s, int count, int from) {
        return trimEnd(s, count, from);
    }

    public static String shorten(String s, int count, int from) {
        return trimEnd(s, count, from);
    }

    public static String c(String s, int count, int from) {
        return trimEnd(s, count, from);
    }

    public static StringBuilder startBuilder(String s) {
        return builderOf(s);
    }

    public static StringBuilder builder(String s) {
        return builderOf(s);
    }

    public static StringBuilder g(String s) {
        return builderOf(s);
    }

    public static void makeSnackbar(Context context, int resId, View view, int duration) {
        showSnackbar(context, resId, view, duration);
    }

    public static void show(Context context, int resId, View view, int duration) {
        showSnackbar(context, resId, view, duration);
    }

    public static void h(Context context, int resId, View view, int duration) {
        showSnackbar(context, resId, view, duration);
    }

    public static void setChipLabel(Context context, int resId, TextView view) {
        setLocalizedText(context, resId, view);
    }

    public static void i(Context context, int resId, TextView view) {
        setLocalizedText(context, resId, view);
    }

    /**
     * Appends in the order s, separator, space: "Rice", "," and " " add "Rice, ". A null argument
     * is appended as the text "null".
     */
    public static void appendWithSeparators(StringBuilder sb, String s, String separator, String space) {
        sb.append(s).append(separator).append(space);
    }

    public static void appendAll(StringBuilder sb, String s, String separator, String space) {
        appendWithSeparators(sb, s, separator, space);
    }

    /**
     * Formatting follows the caller's pattern: with pattern "0.00", value 12.5 and separator " |
     * ", the builder gains "12.50 | ".
     */
    public static void appendFormatted(DecimalFormat format, double value, StringBuilder sb, String separator) {
        sb.append(format.format(value)).append(separator);
    }

    // Labels the chip with the language's own name; the next chip of the row must be there.
    public static void setChipText(Langauge language, Chip chip, Chip next) {
        // The label is set first, so the chip is labelled even when the check below throws.
        chip.setText(language.getLangaugeName());
        // Throws NullPointerException when next is null; next itself is not changed.
        Objects.requireNonNull(next);
    }
}
