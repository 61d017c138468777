/*
 * A Glide application module that registers FirebaseImageLoader.Factory for StorageReference
 * models with InputStream data. This lets a storage reference, such as the notification's goods
 * photo, be passed straight to a Glide request.
 */
package com.drabevel.ganeshmandi.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    // Lets image references be loaded as input streams
    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        registry.c(
                com.google.firebase.storage.StorageReference.class,
                InputStream.class,
                new com.firebase.ui.storage.images.FirebaseImageLoader.Factory()
        );
    }
}
