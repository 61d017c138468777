// Stand-in for Glide's DrawableTransitionOptions; also called o3.c_2, transition.ImageTransitions and transitions.ImageTransitions.
// Short names kept as called: b(), create() and defaultTransition() = withCrossFade().
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions extends TransitionOptions<DrawableTransitionOptions, Drawable> {

    /**
     * No cross-fade is set here, unlike Glide's withCrossFade.
     */
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }

    /** withCrossFade under its short name. */
    public static DrawableTransitionOptions b() {
        return withCrossFade();
    }

    /** withCrossFade under another name. */
    public static DrawableTransitionOptions create() {
        return withCrossFade();
    }

    /** withCrossFade under another name. */
    public static DrawableTransitionOptions defaultTransition() {
        return withCrossFade();
    }
}
