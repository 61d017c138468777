// Stand-in for Material Components' CircularProgressIndicator: a platform ProgressBar.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the first color is used; Material cycles through all given colors.
     */
    public void setIndicatorColor(int... indicatorColors) {
        setProgressTintList(ColorStateList.valueOf(indicatorColors[0]));
    }

    public void setProgressCompat(int progress, boolean animated) {
        setProgress(progress, animated);
    }
}
