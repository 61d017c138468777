// Stand-in for Glide's DownsampleStrategy; also called m3.k_2 and bitmap.ScaleStrategy.
// Short names kept as called: a and DEFAULT = FIT_CENTER.
package com.bumptech.glide.load.resource.bitmap;

public abstract class DownsampleStrategy {

    public static final DownsampleStrategy a = new DownsampleStrategy() {
    };
    /**
     * DEFAULT is FIT_CENTER here; Glide's DEFAULT is CENTER_OUTSIDE.
     */
    public static final DownsampleStrategy DEFAULT = a;
}
