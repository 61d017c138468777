// Stand-in for Glide's Key (a request signature); also called d3.f_2.
package com.bumptech.glide.load;

public interface Key {
}
