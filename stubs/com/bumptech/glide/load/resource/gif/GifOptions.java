// Stand-in for Glide's GifOptions, for its option keys; also called q3.h_2.
// Short names kept as called: a = DECODE_FORMAT, b = DISABLE_ANIMATION.
package com.bumptech.glide.load.resource.gif;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public final class GifOptions {

    public static final Option<DecodeFormat> a = new Option<>();
    public static final Option<Boolean> b = new Option<>();
}
