package com.drabevel.ganeshmandi.util;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

// The app's generated request options, which GlideRequests.s makes from any other options.
public final class GlideOptions extends RequestOptions {

    /** The same as apply. */
    public GlideOptions G(BaseRequestOptions<?> options) {
        return (GlideOptions) a(options);
    }
}
