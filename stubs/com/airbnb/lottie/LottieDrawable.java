// Stand-in for Lottie's LottieDrawable, only for its animator. Short name kept as called: A = the animator.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public class LottieDrawable {

    public final ValueAnimator A = new ValueAnimator() {
        /** The animation takes no time: the listeners hear its start and its end at once. */
        @Override
        public void start() {
            // The repeat count and update listeners are ignored here, unlike Lottie's animator.
            ArrayList<Animator.AnimatorListener> listeners = getListeners();
            if (listeners == null) {
                return;
            }
            for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationStart(this);
            }
            for (Animator.AnimatorListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationEnd(this);
            }
        }
    };
}
