/*
 * Drives a uniform scale of one text view from a running ValueAnimator.
 */
package app.bidding;

import android.animation.ValueAnimator;

import com.google.android.material.textview.MaterialTextView;

public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final MaterialTextView view;

    public ScaleAnimatorListener(MaterialTextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float-valued animator; an integer one throws ClassCastException and a
        // null value fails on unboxing.
        float value = (Float) valueAnimator.getAnimatedValue();
        view.setScaleX(value);
        view.setScaleY(value);
    }
}
