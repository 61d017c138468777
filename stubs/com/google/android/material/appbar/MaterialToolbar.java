// Stand-in for Material Components' MaterialToolbar: the AppCompat Toolbar stand-in (a platform Toolbar).
// Short names kept as called: n(int) = inflateMenu, v(Context, int) = setTitleTextAppearance.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class MaterialToolbar extends Toolbar {

    public MaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** inflateMenu under its short name. */
    public void n(int menuRes) {
        inflateMenu(menuRes);
    }

    /** setTitleTextAppearance under its short name. */
    public void v(Context context, int styleRes) {
        setTitleTextAppearance(context, styleRes);
    }
}
