/*
 * Turns a tap on a location row into navigation to the rate screen: the tapped document yields a
 * Location, and it and the fragment's catalogue item are serialized with Gson beside the
 * fragment's goodsCd.
 */
package com.drabevel.ganeshmandi.location;

import com.drabevel.ganeshmandi.location.adapter.LocationAdapter;
import com.drabevel.ganeshmandi.model.Location;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

public final class LocationAdapterListener implements LocationAdapter.LocationClickHandler {
    public final LocationSearchFragment fragment;

    public LocationAdapterListener(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    // The tapped trade location leads on to its live rate.
    @Override
    public void onLocationClicked(DocumentSnapshot src) {
        Location location = src.f(Location.class);
        // A null goodsCd makes the directions constructor throw.
        fragment.binding.m(new LocationSearchToNorsaTraV2Directions(fragment.goodsCd,
                new Gson().toJson(fragment.catalogueItem), new Gson().toJson(location)));
    }
}
