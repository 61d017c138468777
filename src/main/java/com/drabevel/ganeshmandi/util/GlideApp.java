package com.drabevel.ganeshmandi.util;

import android.content.Context;

import com.bumptech.glide.Glide;

// The app's generated Glide entry point (also called q6.g8_2, q6.GlideImageLoader and the GlideImageLoader of the
// glide, image, imageloading, imaging, loader and app.glide packages): its RequestManagers are GlideRequests.
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /** The same as with. */
    public static GlideRequests v(Context context) {
        return with(context);
    }
}
