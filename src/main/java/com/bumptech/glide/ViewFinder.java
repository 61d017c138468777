package com.bumptech.glide;

import android.view.View;

/** The outlined ViewBindings.findChildViewById (f_2.m) under the name MarketPlacePostFragment uses. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return f_2.m(rootView, id);
    }
}
