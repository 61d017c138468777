// Stand-in for Glide's Registry: where an AppGlideModule registers model loaders. The Glide stand-in loads no images,
// so the entries are not used. Short name kept as called: c = append.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class Registry {

    public <Model, Data> Registry c(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory factory) {
        return this;
    }
}
