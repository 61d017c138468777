// Stand-in for FirebaseUI Storage's FirebaseImageLoader, for its Factory (also called g4.a_2.a_3), which an
// AppGlideModule registers so that Glide can load a StorageReference.
package com.firebase.ui.storage.images;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public class FirebaseImageLoader {

    public static class Factory implements ModelLoaderFactory {
    }
}
