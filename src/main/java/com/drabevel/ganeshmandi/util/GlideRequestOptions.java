/*
 * A subclass of Glide's RequestOptions whose overridden option methods delegate to the superclass
 * and cast the result back to GlideRequestOptions, so chained calls keep this type. Each cast
 * relies on the superclass returning this object or another GlideRequestOptions. If it returns
 * anything else, the cast throws ClassCastException at the call site.
 */
package com.drabevel.ganeshmandi.util;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

// Request options whose chained calls keep returning this type
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {
    @Override
    public final com.bumptech.glide.request.BaseRequestOptions B(Transformation transformation) {
        // Delegates to C with true as its second argument rather than to the superclass's B.
        return (GlideRequestOptions) C(transformation, true);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions A() {
        return (GlideRequestOptions) super.A();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions F() {
        return (GlideRequestOptions) super.F();
    }

    /**
     * Has the same body as the overridden a(options), but is declared to return
     * GlideRequestOptions so callers can chain without casting.
     */
    public final GlideRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions a(com.bumptech.glide.request.BaseRequestOptions options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone goes through d_4, so copying and the d_4 override share one path and both return a
        // GlideRequestOptions.
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions d_4() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions e(Class type) {
        return (GlideRequestOptions) super.e(type);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions f(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestOptions) super.f(value);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions h(DownsampleStrategy value) {
        return (GlideRequestOptions) super.h(value);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions i(int value) {
        return (GlideRequestOptions) super.i(value);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions n() {
        // Unlike the other overrides, this one sets the inherited R flag directly and returns this
        // without calling the superclass method.
        R = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions t(int width, int height) {
        return (GlideRequestOptions) super.t(width, height);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions u(int value) {
        return (GlideRequestOptions) super.u(value);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions v() {
        return (GlideRequestOptions) super.v();
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions x(com.bumptech.glide.load.Option option, Object value) {
        // The option and its value go through to the superclass unchanged. The value is typed only
        // as Object here, so any type checking happens there.
        return (GlideRequestOptions) super.x(option, value);
    }

    @Override
    public final com.bumptech.glide.request.BaseRequestOptions z(com.bumptech.glide.load.Key value) {
        return (GlideRequestOptions) super.z(value);
    }
}
