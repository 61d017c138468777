// Stand-in for Glide's BaseRequestOptions; also called v3.a_2 and request.BaseRequest. Nothing is drawn by the Glide
// stand-in, so the options only chain. Short names kept as called (the generated GlideRequest/GlideRequestOptions
// override them): a = apply, c = centerCrop, d_4 = clone, e = decode, f = diskCacheStrategy, h = downsample,
// i = error(int), n = lock, t = override, u = placeholder(int), x = set, z = signature, B/C = transform,
// E = transform(DownsampleStrategy, Transformation); A, F, b, j, o, p, r, v: no-argument setters whose readable names
// are lost. Fields: R = isLocked, W (also scaleOnly) = isScaleOnlyOrNoTransform.
// The setters return the raw type, as the app's generated subclasses (compiled against the erased library) declare.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {

    public boolean R;
    public boolean W;
    public boolean scaleOnly;

    public BaseRequestOptions a(BaseRequestOptions<?> options) {
        return this;
    }

    public BaseRequestOptions apply(BaseRequestOptions<?> options) {
        return a(options);
    }

    public BaseRequestOptions c() {
        return this;
    }

    public BaseRequestOptions e(Class<?> resourceClass) {
        return this;
    }

    public BaseRequestOptions f(DiskCacheStrategy strategy) {
        return this;
    }

    public BaseRequestOptions h(DownsampleStrategy strategy) {
        return this;
    }

    public BaseRequestOptions i(int resourceId) {
        return this;
    }

    public BaseRequestOptions error(int resourceId) {
        return i(resourceId);
    }

    public BaseRequestOptions n() {
        R = true;
        return this;
    }

    public BaseRequestOptions t(int width, int height) {
        return this;
    }

    public BaseRequestOptions u(int resourceId) {
        return this;
    }

    public BaseRequestOptions placeholder(int resourceId) {
        return u(resourceId);
    }

    public <Y> BaseRequestOptions x(Option<Y> option, Object value) {
        return this;
    }

    public BaseRequestOptions z(Key signature) {
        return this;
    }

    public BaseRequestOptions B(Transformation transformation) {
        return C(transformation, true);
    }

    public BaseRequestOptions C(Transformation transformation, boolean isRequired) {
        return this;
    }

    public BaseRequestOptions E(DownsampleStrategy strategy, Transformation transformation) {
        return this;
    }

    public BaseRequestOptions transform(DownsampleStrategy strategy, Transformation transformation) {
        return E(strategy, transformation);
    }

    public BaseRequestOptions A() {
        return this;
    }

    public BaseRequestOptions F() {
        return this;
    }

    public BaseRequestOptions b() {
        return this;
    }

    public BaseRequestOptions j() {
        return this;
    }

    public BaseRequestOptions o() {
        return this;
    }

    public BaseRequestOptions p() {
        return this;
    }

    public BaseRequestOptions r() {
        return this;
    }

    public BaseRequestOptions v() {
        return this;
    }

    public BaseRequestOptions circleCrop() {
        return this;
    }

    public BaseRequestOptions dontAnimate() {
        return this;
    }

    public BaseRequestOptions d_4() {
        return (BaseRequestOptions) clone();
    }

    @Override
    public Object clone() {
        try {
            BaseRequestOptions<?> result = (BaseRequestOptions<?>) super.clone();
            result.R = false;
            return result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
