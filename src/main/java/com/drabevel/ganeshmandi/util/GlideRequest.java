/*
 * Glide request builder subclass whose overrides mostly call the inherited builder methods and
 * cast the result back to GlideRequest, so a chain of calls keeps the GlideRequest type and its
 * extra helpers. A few methods add fixed settings instead of plain forwarding: dontAnimate and j
 * pass preset option values through x, placeholderGreenDark passes a color resource id to u, and n
 * sets the inherited R field itself. GlideRequests.as creates instances, passing the Glide
 * instance, itself as request manager, the transcode class and its context.
 */
package com.drabevel.ganeshmandi.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    @Override
    public final com.bumptech.glide.request.BaseRequestOptions B(com.bumptech.glide.load.Transformation transformation) {
        // Passes true as C's second argument; the cast throws ClassCastException if C returns
        // anything other than a GlideRequest.
        return (GlideRequest) C(transformation, true);
    }

    @Override
    public final RequestBuilder load(String string) {
        // The String and Object load overloads both route through S, while the Integer overload
        // below calls super.load instead.
        return (GlideRequest) S(string);
    }

    public final GlideRequest<TranscodeType> dontAnimate() {
        // Calls x unqualified, so it reaches this class's own x override and the result stays a
        // GlideRequest.
        return (GlideRequest) x(com.bumptech.glide.load.resource.gif.GifOptions.b, Boolean.TRUE);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest) S(model);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions j() {
        com.bumptech.glide.load.DecodeFormat format = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
        // Both x calls get the same PREFER_ARGB_8888 value, keyed first by Downsampler.f and then
        // by GifOptions.a; the second call dispatches to the override at runtime, and the outer
        // cast narrows the final result.
        return (GlideRequest) x(com.bumptech.glide.load.resource.bitmap.Downsampler.f, format).x(com.bumptech.glide.load.resource.gif.GifOptions.a, format);
    }

    /**
     * Only forwards its arguments; within these files GlideRequests.as is the caller.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions A() {
        // This and the similar overrides below only call the same-named super method and narrow
        // its return to GlideRequest; each cast throws ClassCastException if the inherited call
        // hands back a different builder type.
        return (GlideRequest) super.A();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions F() {
        return (GlideRequest) super.F();
    }

    @Override
    public final RequestBuilder G(com.bumptech.glide.request.RequestListener listener) {
        return (GlideRequest) super.G(listener);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    public final GlideRequest<TranscodeType> a(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequest) super.a(options);
    }

    @Override
    public final GlideRequest<TranscodeType> c() {
        return (GlideRequest) super.c();
    }

    @Override
    public final GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    public final GlideRequest<TranscodeType> N(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        return (GlideRequest) super.N(listener);
    }

    public final GlideRequest placeholderGreenDark() {
        // Calls super.u directly, skipping this class's u override, with the green_dark color id
        // from the app's R.
        return (GlideRequest) super.u(com.drabevel.ganeshmandi.R.color.green_dark);
    }

    public final GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest) super.transition(options);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions d_4() {
        // Returns this class's clone result, so callers of d_4 get the same GlideRequest typing as
        // clone callers.
        return clone();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions e(Class resourceClass) {
        return (GlideRequest) super.e(resourceClass);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions f(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequest) super.f(strategy);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions h(DownsampleStrategy option) {
        return (GlideRequest) super.h(option);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions i(int resourceId) {
        return (GlideRequest) super.i(resourceId);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions n() {
        // Unlike its neighbours this does not call super.n; it sets the inherited R field and
        // returns this.
        R = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions p() {
        return (GlideRequest) super.p();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions r() {
        return (GlideRequest) super.r();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions t(int width, int height) {
        return (GlideRequest) super.t(width, height);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions u(int resourceId) {
        return (GlideRequest) super.u(resourceId);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions v() {
        return (GlideRequest) super.v();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions x(com.bumptech.glide.load.Option option, Object value) {
        return (GlideRequest) super.x(option, value);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions z(com.bumptech.glide.load.Key key) {
        return (GlideRequest) super.z(key);
    }
}
