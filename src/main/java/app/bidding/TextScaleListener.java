/*
 * Applies each animation frame's value to both the horizontal and the vertical scale of a text
 * view, so it grows and shrinks evenly.
 */
package app.bidding;

import android.animation.ValueAnimator;

import com.google.android.material.textview.MaterialTextView;

public final class TextScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialTextView textView;

    public TextScaleListener(MaterialTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        // The animator must produce Float values; anything else fails this cast.
        float scaleValue = ((Float) value.getAnimatedValue());
        textView.setScaleX(scaleValue);
        textView.setScaleY(scaleValue);
    }
}
