// Stand-in for Glide's DiskCacheStrategy; also called f3.l_2. Nothing is cached here.
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
}
