package com.drabevel.ganeshmandi.location;

import locationadapters.NearbyLocationAdapter;

public final class LocationSummaryFragmentListener implements NearbyLocationAdapter.NearbyLocationClickListener {
    public final LocationSummaryFragment fragment;

    public LocationSummaryFragmentListener(LocationSummaryFragment fragment) {
        this.fragment = fragment;
    }
}
