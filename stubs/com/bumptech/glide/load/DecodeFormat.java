// Stand-in for Glide's DecodeFormat; also called d3.b_2.
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
