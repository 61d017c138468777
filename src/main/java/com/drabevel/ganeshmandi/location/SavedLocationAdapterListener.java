package com.drabevel.ganeshmandi.location;

import com.drabevel.ganeshmandi.location.adapter.BusinessManSavedLocationAdapter;

public final class SavedLocationAdapterListener implements BusinessManSavedLocationAdapter.SavedLocationHandler {
    public final businessManLocationSearchFragment fragment;

    public SavedLocationAdapterListener(businessManLocationSearchFragment fragment) {
        this.fragment = fragment;
    }
}
