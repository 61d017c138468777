package com.drabevel.ganeshmandi.location;

import com.drabevel.ganeshmandi.location.adapter.LocationAdapter;

public final class LocationAdapterListener implements LocationAdapter.LocationClickHandler {
    public final LocationSearchFragment fragment;

    public LocationAdapterListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }
}
