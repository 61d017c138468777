// Stand-in for Material Components' LinearProgressIndicator: a platform ProgressBar.
// Short name kept as called: b(int, boolean) = setProgressCompat.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LinearProgressIndicator extends ProgressBar {

    public LinearProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorColor(int... indicatorColors) {
        setProgressTintList(ColorStateList.valueOf(indicatorColors[0]));
    }

    public void setProgressCompat(int progress, boolean animated) {
        setProgress(progress, animated);
    }

    /** setProgressCompat under its short name. */
    public void b(int progress, boolean animated) {
        setProgressCompat(progress, animated);
    }
}
