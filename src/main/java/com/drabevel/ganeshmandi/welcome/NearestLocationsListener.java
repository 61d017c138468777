/*
 * Completion handler for the per-zone tradeLocations queries started by
 * BusinessManLocationListener. It keeps each Location within the parent's searchRadius of center,
 * keyed by postal code with the value divided by 1000, and stores both maps on the location. It
 * then caches the location and its first ten keys in mandiPreference, hides the progress bar and
 * requests a messaging token that NearestTokenSaveListener writes back.
 */
package com.drabevel.ganeshmandi.welcome;

import com.firebase.geofire.GeoFireUtils;
import com.firebase.geofire.GeoLocation;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NearestLocationsListener implements com.google.android.gms.tasks.OnCompleteListener<List<com.google.android.gms.tasks.Task<?>>> {
    public final BusinessManLocationListener parent;
    public final List tasks;
    public final GeoLocation center;
    public final BusinessManLocation location;

    public NearestLocationsListener(BusinessManLocationListener parent, List t, GeoLocation center,
                                    BusinessManLocation location) {
        this.parent = parent;
        this.tasks = t;
        this.center = center;
        this.location = location;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<List<com.google.android.gms.tasks.Task<?>>> allTasks) {
        Map<String, Double> distances = new HashMap<>();
        Map<String, Location> locations = new HashMap<>();
        for (Object nearByLoc : tasks) {
            com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> nearestTask = (com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot>) nearByLoc;
            // Tasks that fail r are skipped, so a zone may add nothing; even when every zone is
            // skipped the empty maps are still stored and cached.
            if (!nearestTask.r()) {
                continue;
            }
            for (com.google.firebase.firestore.DocumentSnapshot dc : nearestTask.n().f()) {
                Location loc = dc.f(Location.class);
                GeoLocation docLocation = new GeoLocation(loc.getLat(), loc.getLng());
                double distance = GeoFireUtils.u(docLocation, center);
                if (distance <= parent.searchRadius) {
                    // A document 2,340 m from center is stored as 2.34; a later document with the
                    // same postal code overwrites the earlier entry.
                    distances.put(loc.getPostalCd(), distance / 1000.0);
                    locations.put(loc.getPostalCd(), loc);
                }
            }
        }
        location.setNearestLocs(distances);
        location.setNearestDetailLocs(locations);
        // Saved under the same keys BusinessManLocationListener uses for a stored location that
        // already had nearest entries.
        SharedPrefsUtils.putPrefObject(parent.context, "mandiPreference", "businessManLocation",
                location);
        SharedPrefsUtils.putPrefObject(parent.context, "mandiPreference", "neareast10Locs",
                WelcomeFragment.firstTenKeys(parent.fragment, location.getNearestLocs()));
        parent.fragment.progressBar.setVisibility(View.GONE);
        parent.fragment.updateFcmToken();
        FirebaseMessaging.c().f().c(new NearestTokenSaveListener());
    }
}
