// Stand-in for Glide's AppGlideModule; also called t3.a_2. Short name kept as called: b = registerComponents.
package com.bumptech.glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AppGlideModule {

    public void b(Context context, Glide glide, Registry registry) {
    }
}
