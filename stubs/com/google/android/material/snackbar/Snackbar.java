// Stand-in for Material Components' Snackbar: a bar with a text view (id snackbar_text); show() keeps its text in
// latestText (the launcher prints it) until it is dismissed. Short name kept as called: n(View, CharSequence, int) = make.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar extends BaseTransientBottomBar<Snackbar> {

    /** The text of the latest shown Snackbar, null once it is dismissed. */
    public static CharSequence latestText;

    private final CharSequence text;

    private Snackbar(View view, CharSequence text) {
        super(view);
        this.text = text;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        Context context = view.getContext();
        FrameLayout barView = new FrameLayout(context);
        TextView textView = new TextView(context);
        textView.setId(context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName()));
        textView.setText(text);
        barView.addView(textView);
        return new Snackbar(barView, text);
    }

    /** make under its short name. */
    public static Snackbar n(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    @Override
    public void show() {
        latestText = text;
    }

    @Override
    public void dismiss() {
        if (latestText == text) {
            latestText = null;
        }
    }
}
