// Stand-in for Glide's facade; also called com.bumptech.glide.c_2. It makes RequestManagers through the app's generated
// GeneratedAppGlideModuleImpl when there is one (as Glide does), else plain ones. Short name kept as called: e = with.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    private static Glide glide;

    private final GeneratedAppGlideModule.RequestManagerFactory requestManagerFactory;

    private Glide(GeneratedAppGlideModule.RequestManagerFactory requestManagerFactory) {
        this.requestManagerFactory = requestManagerFactory;
    }

    private static synchronized Glide get(Context context) {
        if (glide == null) {
            GeneratedAppGlideModule module = null;
            try {
                module = (GeneratedAppGlideModule) Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl")
                        .getDeclaredConstructor(Context.class).newInstance(context.getApplicationContext());
            } catch (ReflectiveOperationException e) {
                // no generated module: plain RequestManagers
            }
            glide = new Glide(module == null ? null : module.getRequestManagerFactory());
            if (module != null) {
                module.b(context.getApplicationContext(), glide, new Registry());
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        Glide glide = get(context);
        if (glide.requestManagerFactory != null) {
            return glide.requestManagerFactory.build(glide, null, null, context);
        }
        return new RequestManager(glide, null, null, context);
    }

    /** with under its short name. */
    public static RequestManager e(Context context) {
        return with(context);
    }
}
