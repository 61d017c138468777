// Stand-in for Glide's GeneratedAppGlideModule: the base of the app's generated GeneratedAppGlideModuleImpl, which Glide
// finds by name and which says how to make the app's RequestManagers (its GlideRequests).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.module.AppGlideModule;

abstract class GeneratedAppGlideModule extends AppGlideModule {

    abstract RequestManagerFactory getRequestManagerFactory();

    interface RequestManagerFactory {
        RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context);
    }
}
