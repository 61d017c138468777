// Stand-in for Glide's ModelLoaderFactory: what a Registry entry builds loaders with.
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory<Model, Data> {
}
