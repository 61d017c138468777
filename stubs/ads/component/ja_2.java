// Stand-in for the ads SDK's app-settings loader under R8's name ja_2 (h = the loader for an app, k = load).
// The settings service is not rebuilt: loading has nothing to fetch.
package ads.component;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ja_2 {
    public final String appId;
    public final Context context;

    private ja_2(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static ja_2 h(String appId, Context context, Executor executor, boolean nowDrag, boolean forceRefresh) {
        return new ja_2(appId, context);
    }

    public void k() {
    }
}
