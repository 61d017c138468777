/*
 * Helpers for a trimmed text comparison and a text-field hint from resources.
 */
package androidx.recyclerview.widget;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

public final class f_2 {

    private f_2() {
    }

    public static boolean j(CharSequence text, String s) {
        // Case-sensitive after trimming: " 10 " equals "10".
        return text.toString().trim().equals(s);
    }

    public static void i(Context context, int resId, TextInputLayout layout) {
        layout.setHint(context.getResources().getString(resId));
    }
}
