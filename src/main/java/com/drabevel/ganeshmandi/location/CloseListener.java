package com.drabevel.ganeshmandi.location;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

public final class CloseListener implements SearchView.l_2 {
    @Override
    public void a() {
        Log.d("LocationSearchFragment", "onClose()");
    }
}
