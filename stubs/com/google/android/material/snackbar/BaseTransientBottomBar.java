// Stand-in for Material Components' BaseTransientBottomBar (the base of Snackbar): holds the bar's view; show() records the
// shown bar. Short names kept as called: i(View) = setAnchorView, o() = show.
package com.google.android.material.snackbar;

import android.view.View;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {

    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    final View view;

    BaseTransientBottomBar(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public B setAnchorView(View anchorView) {
        return (B) this;
    }

    /** setAnchorView under its short name. */
    public B i(View anchorView) {
        return setAnchorView(anchorView);
    }

    public abstract void show();

    /** show under its short name. */
    public void o() {
        show();
    }

    public abstract void dismiss();
}
