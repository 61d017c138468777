// Stand-in for Glide's Target (what a load delivers into).
package com.bumptech.glide.request.target;

public interface Target<R> {
}
