/*
 * Implements the nearby-location adapter's listener interface and only keeps the summary fragment
 * it was built with.
 */
package com.drabevel.ganeshmandi.location;

import app.location.adapter.NearbyLocationAdapter;

public final class LocationSummaryFragmentListener implements NearbyLocationAdapter.TrendingLocationListener {
    public final LocationSummaryFragment fragment;

    public LocationSummaryFragmentListener(LocationSummaryFragment fragment) {
        this.fragment = fragment;
    }
}
