// Stand-in for Glide's Downsampler, for its option key. Short name kept as called: f = DECODE_FORMAT.
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public final class Downsampler {

    public static final Option<DecodeFormat> f = new Option<>();
}
