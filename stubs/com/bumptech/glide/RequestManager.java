// Stand-in for Glide's RequestManager: starts RequestBuilders. Short names kept as called: p = load, j = asBitmap,
// b = addDefaultRequestListener, s = setRequestOptions; field G = the default request listeners.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class RequestManager {

    protected final Glide glide;
    protected final Context context;
    protected final List<RequestListener<Object>> G = new ArrayList<>();

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class);
    }

    /** asBitmap under its short name. */
    public RequestBuilder<Bitmap> j() {
        return asBitmap();
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    /** load under its short name. */
    public RequestBuilder<Drawable> p(Object model) {
        return load(model);
    }

    public RequestManager b(RequestListener<Object> listener) {
        G.add(listener);
        return this;
    }

    public void s(RequestOptions options) {
    }
}
