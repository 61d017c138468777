// Stand-in for Material Components' FloatingActionButton: a platform Button, so that it shows its word (android:text).
// Short names kept as called: i() = hide, o() = show.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FloatingActionButton extends Button {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** hide under its short name. */
    public void i() {
        // Hides at once; Material animates it.
        setVisibility(GONE);
    }

    /** show under its short name. */
    public void o() {
        setVisibility(VISIBLE);
    }
}
