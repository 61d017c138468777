/*
 * Request manager whose builders are GlideRequest instances: as creates a new GlideRequest bound
 * to this manager, and the asDrawable, asBitmap and load overrides cast inherited results to
 * GlideRequest. Request options that are not already GlideOptions are wrapped in a fresh
 * GlideOptions before reaching the inherited s.
 */
package com.drabevel.ganeshmandi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequests extends RequestManager {
    @Override
    public final RequestBuilder load(String string) {
        // String loads go through asDrawable, so the result is a drawable-typed builder whose load
        // call reaches GlideRequest's own override.
        return (GlideRequest) asDrawable().load(string);
    }

    public GlideRequests(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestManager b(com.bumptech.glide.request.RequestListener listener) {
        // Adds the listener to the inherited G list and returns this so calls can chain; nothing
        // here removes duplicates.
        G.add(listener);
        return this;
    }

    @Override
    public final RequestBuilder as(Class resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public final void s(com.bumptech.glide.request.RequestOptions options) {
        // A GlideOptions argument passes through unchanged; any other RequestOptions is handed to
        // G on a new GlideOptions first.
        super.s(!(options instanceof GlideOptions) ? new GlideOptions().G(options) : options);
    }

    @Override
    public final GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public final GlideRequest<Drawable> load(Object model) {
        return (GlideRequest) super.load(model);
    }
}
