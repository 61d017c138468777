package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

/** Static helpers that R8 outlined from the app's code into this class (m = ViewBindings.findChildViewById). */
public final class f_2 {

    private f_2() {
    }

    // One of the ads SDK's static Dagger providers that R8 placed here (read by ads.component.MobileAdsComponent);
    // the SDK is not rebuilt, it provides nothing.
    public static final ads.component.InstanceProvider H = ads.component.InstanceHolder.ofNullable(null);

    // The first view with the id below the root, not counting the root itself.
    @SuppressWarnings("unchecked")
    public static <T extends View> T m(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            final View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
