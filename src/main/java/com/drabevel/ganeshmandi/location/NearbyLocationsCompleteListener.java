/*
 * Runs after a batch of trade-location queries completes, keeping each document whose Location
 * lies within 108,000 of the center by the GeoFireUtils distance. Kept entries go into two maps
 * keyed by postal code, one holding the distance divided by 1,000 and one the Location. The
 * fragment's businessManLocationsCollection is then queried with the business location's pincode:
 * an empty result adds businessLocation as a new document, a non-empty one sets currentTradeLoc
 * and timestamp on the first document, and each success listener receives both maps. A null result
 * or a failed query shows a snackbar and returns the fragment's search controls to an idle state.
 */
package com.drabevel.ganeshmandi.location;

import com.firebase.geofire.GeoFireUtils;
import com.firebase.geofire.GeoLocation;
import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Location;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class NearbyLocationsCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<List<com.google.android.gms.tasks.Task<?>>> {

    public final businessManLocationSearchFragment fragment;
    /**
     * Raw list of the single query tasks; each element is cast to Task when read.
     */
    public final List locations;
    public final GeoLocation center;
    /**
     * Always 108,000, since the constructor takes no radius argument.
     */
    public final int radiusMeters;
    public final BusinessManLocation businessLocation;

    public NearbyLocationsCompleteListener(businessManLocationSearchFragment fragment, List locations, GeoLocation center, BusinessManLocation businessLocation) {
        this.fragment = fragment;
        this.locations = locations;
        this.center = center;
        this.radiusMeters = 108_000;
        this.businessLocation = businessLocation;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<List<com.google.android.gms.tasks.Task<?>>> task) {

        // Both maps are keyed by postalCd, so when two documents share a postal code only the last
        // one read is kept.
        Map<String, Double> distances = new HashMap<>();
        Map<String, Location> postalLocations = new HashMap<>();

        for (Object locationTask : locations) {
            // A task that fails the r() check is skipped and the rest are still read.
            if (!((com.google.android.gms.tasks.Task) locationTask).r()) {
                continue;
            }
            com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) ((com.google.android.gms.tasks.Task) locationTask).n();
            for (com.google.firebase.firestore.DocumentSnapshot document : (List<com.google.firebase.firestore.DocumentSnapshot>) snapshot.f()) {
                Location location = document.f(Location.class);
                // A document that yields no Location throws NullPointerException here, which ends
                // the whole callback before any write.
                Objects.requireNonNull(location);
                double lat = location.getLat();
                double lng = location.getLng();
                GeoLocation documentCenter = new GeoLocation(lat, lng);
                double distanceInMeters = GeoFireUtils.u(documentCenter, center);
                // Keep only locations inside the radius, distance stored in km
                if (distanceInMeters <= radiusMeters) {
                    // The check and the divisor give, e.g., 54,300 stored as 54.3 while 120,000 is
                    // left out.
                    distances.put(location.getPostalCd(), distanceInMeters / 1_000);
                    postalLocations.put(location.getPostalCd(), location);
                }
            }
        }

        // No trade location within the radius: nothing to save (the nearest one is read below)
        if (distances.isEmpty()) {
            // The empty case goes through LoggingFailureListener with an IllegalStateException,
            // and the method returns before any write.
            new LoggingFailureListener(fragment).a(new IllegalStateException("no trade location within 108 km"));
            return;
        }
        // Set on the object before either branch, so a newly added document also carries
        // currentTradeLoc true.
        businessLocation.setCurrentTradeLoc(true);
        fragment.businessManLocationsCollection
                .t("pincode", businessLocation.getPincode())
                .g(1).g(new com.google.android.gms.tasks.OnSuccessListener() {
                    @Override
                    public void c(Object o) {
                        com.google.firebase.firestore.QuerySnapshot result = (com.google.firebase.firestore.QuerySnapshot) o;
                        if (result != null) {
                            // No document for this pincode yet, so businessLocation is added and
                            // NearbyLocationsListener receives the distances and locations on
                            // success.
                            if (result.isEmpty()) {
                                fragment.businessManLocationsCollection
                                        .y(businessLocation)
                                        .g(new NearbyLocationsListener(fragment, businessLocation, distances, postalLocations))
                                        .e(new LoggingFailureListener(fragment));
                            } else {
                                // Only the first returned document is changed, and
                                // NearestLocsSuccessListener also receives its reference so later
                                // steps can reach it.
                                DocumentReference documentRef = ((com.google.firebase.firestore.DocumentSnapshot) ((List) result.f()).get(0)).e();
                                documentRef.l(
                                        "currentTradeLoc",
                                        true,
                                        "timestamp",
                                        com.google.firebase.firestore.FieldValue.a)
                                        .g(new NearestLocsSuccessListener(fragment, businessLocation, distances, postalLocations, documentRef))
                                        .e(new ServersUnreachableListener(fragment));
                            }
                        } else {
                            // requireView throws once the fragment has no view; catching it lets
                            // the state reset below run anyway.
                            try {
                                Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_LONG).o();
                            } catch (Exception ignored) {
                            }
                            // These four lines return the screen to idle: isReady true, progress
                            // bar hidden, search view and current-location button enabled again.
                            fragment.isReady = true;
                            fragment.progressBar.setVisibility(View.GONE);
                            fragment.searchView.setEnabled(true);
                            fragment.currentLocationButton.setEnabled(true);
                        }
                    }
                }).e(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void a(Exception e) {
                        // The failure path gives the same snackbar and resets the same four
                        // controls as the null-result branch.
                        Log.d("businessManLocationSearchFragment", "onFailure1: " + e.getMessage());
                        try {
                            Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_LONG).o();
                        } catch (Exception ignored) {
                        }
                        fragment.isReady = true;
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.searchView.setEnabled(true);
                        fragment.currentLocationButton.setEnabled(true);
                    }
                });

    }

}
