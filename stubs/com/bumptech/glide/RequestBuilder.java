// Stand-in for Glide's RequestBuilder; also called com.bumptech.glide.l_2. It loads nothing: into(..) leaves the target
// as it is and tells the request's listeners that the load failed. Short names kept as called: P and S = load,
// N = listener, G = addListener, U = transition, M = into(ImageView), L = into(Target, RequestListener, options, Executor);
// c, crop = centerCrop; Y, applyTransformation, applyOptions: no-argument setters whose readable names are lost.
// The option setters that calls chain into(..) after return a RequestBuilder here.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    private List<RequestListener<TranscodeType>> requestListeners = new ArrayList<>();
    private Object model;

    @SuppressWarnings("unchecked")
    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        for (RequestListener<?> listener : requestManager.G) {
            requestListeners.add((RequestListener<TranscodeType>) listener);
        }
    }

    public RequestBuilder<TranscodeType> S(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> P(Object model) {
        return S(model);
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        return S(model);
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return S(string);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return S(resourceId);
    }

    public RequestBuilder<TranscodeType> N(RequestListener<TranscodeType> listener) {
        requestListeners = new ArrayList<>();
        return G(listener);
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return N(listener);
    }

    public RequestBuilder<TranscodeType> G(RequestListener<TranscodeType> listener) {
        if (listener != null) {
            requestListeners.add(listener);
        }
        return this;
    }

    /**
     * The options are ignored: unlike Glide, no transition is ever set or run.
     */
    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return this;
    }

    public RequestBuilder<TranscodeType> U(TransitionOptions<?, ? super TranscodeType> options) {
        return transition(options);
    }

    /**
     * Glide would load the model into the view and return its ViewTarget; here the view is left as
     * it is, nothing is returned, and each listener is told at once that the load failed.
     */
    public void into(ImageView view) {
        fail(requestListeners);
    }

    public void M(ImageView view) {
        into(view);
    }

    /**
     * Glide would start a load into the target; here the target is returned untouched and the
     * executor only delivers a failure to the listeners.
     */
    public <Y extends Target<TranscodeType>> Y L(Y target, RequestListener<TranscodeType> listener, BaseRequestOptions<?> options, Executor executor) {
        List<RequestListener<TranscodeType>> listeners = new ArrayList<>(requestListeners);
        listeners.add(listener);
        executor.execute(() -> fail(listeners));
        return target;
    }

    private void fail(List<RequestListener<TranscodeType>> listeners) {
        GlideException e = new GlideException("Failed to load " + model + ": the Glide stand-in loads no images");
        for (RequestListener<TranscodeType> listener : listeners) {
            listener.c(e);
        }
    }

    @Override
    public RequestBuilder<TranscodeType> a(BaseRequestOptions<?> options) {
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return a(options);
    }

    @Override
    public RequestBuilder<TranscodeType> c() {
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        return c();
    }

    public RequestBuilder<TranscodeType> crop() {
        return c();
    }

    @Override
    public RequestBuilder<TranscodeType> circleCrop() {
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> dontAnimate() {
        return this;
    }

    public RequestBuilder<TranscodeType> Y() {
        return this;
    }

    public RequestBuilder<TranscodeType> applyTransformation() {
        return this;
    }

    public RequestBuilder<TranscodeType> applyOptions() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> result = (RequestBuilder<TranscodeType>) super.clone();
        result.requestListeners = new ArrayList<>(requestListeners);
        return result;
    }
}
