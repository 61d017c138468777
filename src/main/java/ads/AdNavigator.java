/*
 * Sends a navigation URL either to the attached web view or, when there is none, to a list of
 * configured URL templates. isActive decides whether either path is enabled, and navigateTo does
 * nothing when it is not. The web view path takes priority over the templates.
 */
package ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.services.ErrorLogger;

import f5.k1_2;

import ads.component.j50;
import ads.component.y20;

import java.util.Collections;
import java.util.List;

public final class AdNavigator {
    public final Context context;
    public final j50 webView;
    public final y20 config;
    /**
     * Public and not assigned inside this class; isBlocked ORs it with the inactive state.
     */
    public boolean blocked;

    public AdNavigator(Context context, j50 webView) {
        this.context = context;
        this.webView = webView;
        this.config = new y20(false, Collections.emptyList());
    }

    public final boolean isActive() {
        // With a null web view this falls through to the config's y flag alone.
        return (webView != null && webView.zza().D)
                || config.y;
    }

    public final boolean isBlocked() {
        // Blocked when neither path is active, or when the blocked flag is set, even if a path is
        // active.
        return !isActive() || blocked;
    }

    public final void navigateTo(String url) {
        if (!isActive()) return;
        // A null URL is treated as empty, so both the web view call and the template replacement
        // receive a string.
        if (url == null) url = "";
        if (webView != null) {
            webView.b(url, null, 3);
            // Returning here means the templates are used only when no web view is attached.
            return;
        }
        y20 config = this.config;

        if (config.y) {
            List list = config.z;
            if (list != null) {
                for (String urlTemplate : (List<String>) list) {
                    if (!TextUtils.isEmpty(urlTemplate)) {
                        // Empty templates are skipped, and the URL is percent-encoded before it
                        // fills {NAVIGATION_URL}, so "a b" is inserted as "a%20b".
                        urlTemplate = urlTemplate.replace("{NAVIGATION_URL}", Uri.encode(url));
                        k1_2 utils = ErrorLogger.instance.utils;
                        k1_2.h(context, "", urlTemplate);
                    }
                }
            }
        }
    }
}
