package com.drabevel.ganeshmandi.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

public final class MyAppGlideModule extends t3.a_2 {
    // Lets image references be loaded as input streams
    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        registry.c(
                pc.i_2.class,
                InputStream.class,
                new g4.a_2.a_3()
        );
    }
}
