// Stand-in for Firebase Dynamic Links' ShortDynamicLink; also called ea.c_2 (getShortLink as d0) and dynamiclinks.ShortDynamicLink.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    default Uri d0() {
        return getShortLink();
    }
}
