// Stand-in for a library class under its R8 name com.bumptech.glide.f_2: AndroidX ViewBinding's
// ViewBindings.findChildViewById (m) and one of the ads SDK's static Dagger providers (H, read by
// ads.component.MobileAdsComponent; the SDK is not rebuilt, it provides nothing).
package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

public final class f_2 {

    private f_2() {
    }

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
