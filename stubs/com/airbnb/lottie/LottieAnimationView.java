// Stand-in for Lottie's LottieAnimationView: a platform ImageView that draws nothing and plays its animation (autoplay)
// in no time once it is attached: its animator's listeners hear start and end on the main looper.
// Short names kept as called: F = its LottieDrawable.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public final LottieDrawable F = new LottieDrawable();

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the animation even without autoplay set, unlike Lottie.
        post(F.A::start);
    }
}
