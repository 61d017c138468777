// Stand-in for Glide's Option (a named decoding option); also called d3.g_2.
package com.bumptech.glide.load;

public final class Option<T> {
}
