package app.bidding;

import android.animation.ValueAnimator;

import com.google.android.material.textview.MaterialTextView;

public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialTextView view;

    public ScaleAnimatorListener(
            MaterialTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        final float animatedValue = (Float) animator.getAnimatedValue();
        view.setScaleX(animatedValue);
        view.setScaleY(animatedValue);
    }
}
