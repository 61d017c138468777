package com.drabevel.ganeshmandi.util;

import d3.l_2;

import m3.k_2;

// Request options whose chained calls keep returning this type
public final class GlideRequestOptions extends v3.g_2 {
    @Override
    public final v3.a_2 B(l_2 transformation) {
        return (GlideRequestOptions) C(transformation, true);
    }

    @Override
    public final v3.a_2 A() {
        return (GlideRequestOptions) super.A();
    }

    @Override
    public final v3.a_2 F() {
        return (GlideRequestOptions) super.F();
    }

    public final GlideRequestOptions applyOptions(v3.a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final v3.a_2 a(v3.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final v3.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final v3.a_2 d_4() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final v3.a_2 e(Class type) {
        return (GlideRequestOptions) super.e(type);
    }

    @Override
    public final v3.a_2 f(f3.l_2 value) {
        return (GlideRequestOptions) super.f(value);
    }

    @Override
    public final v3.a_2 h(k_2 value) {
        return (GlideRequestOptions) super.h(value);
    }

    @Override
    public final v3.a_2 i(int value) {
        return (GlideRequestOptions) super.i(value);
    }

    @Override
    public final v3.a_2 n() {
        R = true;
        return this;
    }

    @Override
    public final v3.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final v3.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final v3.a_2 r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    public final v3.a_2 t(int width, int height) {
        return (GlideRequestOptions) super.t(width, height);
    }

    @Override
    public final v3.a_2 u(int value) {
        return (GlideRequestOptions) super.u(value);
    }

    @Override
    public final v3.a_2 v() {
        return (GlideRequestOptions) super.v();
    }

    @Override
    public final v3.a_2 x(d3.g_2 option, Object value) {
        return (GlideRequestOptions) super.x(option, value);
    }

    @Override
    public final v3.a_2 z(d3.f_2 value) {
        return (GlideRequestOptions) super.z(value);
    }
}
