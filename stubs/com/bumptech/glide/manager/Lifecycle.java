// Stand-in for Glide's Lifecycle (the one a RequestManager follows); also called s3.h_2.
package com.bumptech.glide.manager;

public interface Lifecycle {
}
