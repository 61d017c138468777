// Stand-in for Glide's RequestListener; also called v3.f_2, request.ImageLoadListener and imagecallbacks.ImageResultListener.
// The callers implement it under several method names; the Glide stand-in calls c (onLoadFailed), which passes the
// failure on to the other names: c -> onLoadFailed -> onFailed. Likewise m (onResourceReady) -> onResourceReady -> onReady.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener<R> {

    default void m(R resource) {
        onResourceReady(resource);
    }

    default void onResourceReady(R resource) {
        onReady(resource);
    }

    default void onReady(R resource) {
    }

    default void c(GlideException e) {
        onLoadFailed(e);
    }

    default void onLoadFailed(GlideException e) {
        onFailed(e);
    }

    default void onFailed(GlideException e) {
    }
}
