package com.drabevel.ganeshmandi.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import m3.k_2;

public final class GlideRequest<TranscodeType> extends RequestBuilder {
    @Override
    public final v3.a_2 B(d3.l_2 transformation) {
        return (GlideRequest) C(transformation, true);
    }

    @Override
    public final RequestBuilder load(String string) {
        return (GlideRequest) S(string);
    }

    public final GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest) x(q3.h_2.b, Boolean.TRUE);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest) S(model);
    }

    @Override
    public final v3.a_2 j() {
        d3.b_2 format = d3.b_2.PREFER_ARGB_8888;
        return (GlideRequest) x(m3.l_2.f, format).x(q3.h_2.a, format);
    }

    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final v3.a_2 A() {
        return (GlideRequest) super.A();
    }

    @Override
    public final v3.a_2 F() {
        return (GlideRequest) super.F();
    }

    @Override
    public final RequestBuilder G(v3.f_2 listener) {
        return (GlideRequest) super.G(listener);
    }

    @Override
    public final RequestBuilder load(Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    public final GlideRequest<TranscodeType> a(v3.a_2<?> options) {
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

    public final GlideRequest<TranscodeType> N(v3.f_2<TranscodeType> listener) {
        return (GlideRequest) super.N(listener);
    }

    public final GlideRequest placeholderGreenDark() {
        return (GlideRequest) super.u(com.drabevel.ganeshmandi.R.color.green_dark);
    }

    public final GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest) super.transition(options);
    }

    @Override
    public final v3.a_2 d_4() {
        return clone();
    }

    @Override
    public final v3.a_2 e(Class resourceClass) {
        return (GlideRequest) super.e(resourceClass);
    }

    @Override
    public final v3.a_2 f(f3.l_2 strategy) {
        return (GlideRequest) super.f(strategy);
    }

    @Override
    public final v3.a_2 h(k_2 option) {
        return (GlideRequest) super.h(option);
    }

    @Override
    public final v3.a_2 i(int resourceId) {
        return (GlideRequest) super.i(resourceId);
    }

    @Override
    public final v3.a_2 n() {
        R = true;
        return this;
    }

    @Override
    public final v3.a_2 o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final v3.a_2 p() {
        return (GlideRequest) super.p();
    }

    @Override
    public final v3.a_2 r() {
        return (GlideRequest) super.r();
    }

    @Override
    public final v3.a_2 t(int width, int height) {
        return (GlideRequest) super.t(width, height);
    }

    @Override
    public final v3.a_2 u(int resourceId) {
        return (GlideRequest) super.u(resourceId);
    }

    @Override
    public final v3.a_2 v() {
        return (GlideRequest) super.v();
    }

    @Override
    public final v3.a_2 x(d3.g_2 option, Object value) {
        return (GlideRequest) super.x(option, value);
    }

    @Override
    public final v3.a_2 z(d3.f_2 key) {
        return (GlideRequest) super.z(key);
    }
}
