// Stand-in for Glide's Transformation; also called d3.l_2.
package com.bumptech.glide.load;

public interface Transformation<T> {
}
