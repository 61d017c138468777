// Stand-in for Glide's FitCenter transformation; also called m3.p_2 and bitmap.ScaleTransformation.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public class FitCenter implements Transformation<Bitmap> {
}
