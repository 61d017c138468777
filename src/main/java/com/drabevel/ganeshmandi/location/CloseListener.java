/*
 * Reacts to the search view closing only by writing a debug log line.
 */
package com.drabevel.ganeshmandi.location;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

public final class CloseListener implements SearchView.OnCloseListener {
    @Override
    public void a() {
        Log.d("LocationSearchFragment", "onClose()");
    }
}
