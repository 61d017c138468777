package com.bumptech.glide;

import android.content.Context;

import com.drabevel.ganeshmandi.util.GlideRequests;
import com.drabevel.ganeshmandi.util.MyAppGlideModule;

// What Glide's annotation processor generates for the app's MyAppGlideModule: Glide finds it by name; it registers the
// module's components and makes the app's RequestManagers as GlideRequests.
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void b(Context context, Glide glide, Registry registry) {
        appGlideModule.b(context, glide, registry);
    }

    @Override
    RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
