/*
 * Logs a warning under the GoodSearchFragment tag when the search view closes, and does nothing
 * else.
 */
package com.drabevel.ganeshmandi.catalogue;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

public final class SearchCloseListener implements SearchView.OnCloseListener {
    @Override
    public void a() {
        Log.w("GoodSearchFragment", "onClose()");
    }
}
