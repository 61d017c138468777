/*
 * Success handler for a read of the business man's stored location document. With no snapshot or
 * no BusinessManLocation in it, it asks the fragment to fetch the current location. With a stored
 * location whose nearest map is empty, it builds one tradeLocations query per geohash bound around
 * the stored point and passes them all to NearestLocationsListener. With a non-empty map it caches
 * the location and its first ten keys in mandiPreference, hides the progress bar and requests a
 * messaging token that TokenSaveListener writes back.
 */
package com.drabevel.ganeshmandi.welcome;

import com.firebase.geofire.GeoFireUtils;
import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQueryBounds;
import android.content.Context;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public final class BusinessManLocationListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final WelcomeFragment fragment;
    // Search radius in metres.
    public final double searchRadius = 108000.0;
    public final Context context;
    public final BusinessMan man;

    public BusinessManLocationListener(WelcomeFragment fragment, Context context, BusinessMan man) {
        this.fragment = fragment;
        this.context = context;
        this.man = man;
    }

    @Override
    public final void c(Object optionalLocationTask) {
        com.google.firebase.firestore.DocumentSnapshot businessManLocDc = (com.google.firebase.firestore.DocumentSnapshot) optionalLocationTask;
        if (businessManLocDc != null && businessManLocDc.f(BusinessManLocation.class) != null) {
            BusinessManLocation existingLocDoc = businessManLocDc.f(BusinessManLocation.class);
            if (existingLocDoc.getNearestLocs().isEmpty()) {
                GeoLocation center = new GeoLocation(existingLocDoc.getLat(), existingLocDoc.getLng());
                List geoHashZones = GeoFireUtils.v(center, searchRadius);
                List t = new ArrayList();
                // Each element of geoHashZones is cast to GeoQueryBounds, and its a and b values
                // bound one geohash-ordered query, so t holds one Task per zone in order.
                for (Object nearByZone : geoHashZones) {
                    GeoQueryBounds zoneBound = (GeoQueryBounds) nearByZone;
                    t.add(FirebaseProvider.getFirestore().a("tradeLocations")
                            .x("geohash", null).i("geohash").o(zoneBound.a).e(zoneBound.b).g(1));
                }
                // NearestLocationsListener receives t as well and reads each query's result from
                // that list rather than from the combined task.
                com.google.android.gms.tasks.Tasks.h(t).c(new NearestLocationsListener(this, t, center, existingLocDoc));
            } else {
                SharedPrefsUtils.putPrefObject(context, "mandiPreference", "businessManLocation", existingLocDoc);
                // The key neareast10Locs is spelled the same way in NearestLocationsListener, so
                // readers must use this exact string.
                SharedPrefsUtils.putPrefObject(context, "mandiPreference", "neareast10Locs",
                        WelcomeFragment.firstTenKeys(fragment, existingLocDoc.getNearestLocs()));
                fragment.progressBar.setVisibility(View.GONE);
                fragment.updateFcmToken();
                FirebaseMessaging.c().f().c(new TokenSaveListener());
            }
        } else {
            // NearbyFallbackListener makes the same call when the read fails, so both the
            // missing-document and failure paths end in a fresh location fetch.
            fragment.fetchCurrentLocation(searchRadius, man);
        }
    }
}
