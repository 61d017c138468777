package com.bumptech.glide;

import android.view.View;

/** ViewBindings.findChildViewById (f_2.m): the first view with the id below the root. */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return f_2.m(rootView, id);
    }
}
