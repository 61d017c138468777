// Stand-in for Glide's RequestOptions; also called v3.g_2, glide.RequestOptions and imageoptions.ImageOptions.
// Short name kept as called: create() = new RequestOptions().
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {

    public static RequestOptions create() {
        return new RequestOptions();
    }
}
