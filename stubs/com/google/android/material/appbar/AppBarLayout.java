// Stand-in for Material Components' AppBarLayout: a vertical LinearLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    /**
     * Orientation stays LinearLayout's horizontal default; Material's AppBarLayout sets vertical.
     */
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
