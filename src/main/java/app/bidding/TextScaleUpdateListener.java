/*
 * Copies each animated float onto both scale axes of one text view, as used for the new-bid
 * sheet's offer text.
 */
package app.bidding;

import android.animation.ValueAnimator;

import com.google.android.material.textview.MaterialTextView;

public final class TextScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialTextView textView;
    public TextScaleUpdateListener(MaterialTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
            // The cast needs a float animator.
            float value = (float) animation.getAnimatedValue();
            textView.setScaleX(value);
            textView.setScaleY(value);
        }
}
