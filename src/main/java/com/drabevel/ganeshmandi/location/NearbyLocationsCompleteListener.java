package com.drabevel.ganeshmandi.location;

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

public final class NearbyLocationsCompleteListener implements g7.f_2<List<g7.l_2<?>>> {

    public final businessManLocationSearchFragment fragment;
    public final List locations;
    public final b4.a_2 center;
    public final int radiusMeters;
    public final BusinessManLocation businessLocation;

    public NearbyLocationsCompleteListener(businessManLocationSearchFragment fragment, List locations, b4.a_2 center, BusinessManLocation businessLocation) {
        this.fragment = fragment;
        this.locations = locations;
        this.center = center;
        this.radiusMeters = 108_000;
        this.businessLocation = businessLocation;
    }

    @Override
    public void onComplete(g7.l_2<List<g7.l_2<?>>> task) {

        Map<String, Double> distances = new HashMap<>();
        Map<String, Location> postalLocations = new HashMap<>();

        for (Object locationTask : locations) {
            ma.t_2 snapshot = (ma.t_2) ((g7.l_2) locationTask).n();
            for (ma.g_2 document : (List<ma.g_2>) snapshot.f()) {
                Location location = document.f(Location.class);
                Objects.requireNonNull(location);
                double lat = location.getLat();
                double lng = location.getLng();
                b4.a_2 documentCenter = new b4.a_2(lat, lng);
                double distanceInMeters = ye.y_2.u(documentCenter, center);
                // Keep only locations inside the radius, distance stored in km
                if (distanceInMeters <= radiusMeters) {
                    distances.put(location.getPostalCd(), distanceInMeters / 1_000);
                    postalLocations.put(location.getPostalCd(), location);
                }
            }
        }

        businessLocation.setCurrentTradeLoc(true);
        fragment.businessManLocationsCollection
                .t("pincode", businessLocation.getPincode())
                .g(1).g(new g7.h_2() {
                    @Override
                    public void c(Object o) {
                        ma.t_2 result = (ma.t_2) o;
                        if (result != null) {
                            if (result.isEmpty()) {
                                fragment.businessManLocationsCollection
                                        .y(businessLocation)
                                        .g(new NearbyLocationsListener(fragment, businessLocation, distances, postalLocations))
                                        .e(new LoggingFailureListener(fragment));
                            } else {
                                DocumentReference documentRef = ((ma.g_2) ((List) result.f()).get(0)).e();
                                documentRef.l(
                                        "currentTradeLoc",
                                        true,
                                        "timestamp",
                                        ma.k_2.a)
                                        .g(new NearestLocsSuccessListener(fragment, businessLocation, distances, postalLocations, documentRef))
                                        .e(new ServersUnreachableListener(fragment));
                            }
                        } else {
                            try {
                                Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.something_is_wrong), 0).o();
                            } catch (Exception ignored) {
                            }
                            fragment.isReady = true;
                            fragment.progressBar.setVisibility(View.GONE);
                            fragment.searchView.setEnabled(true);
                            fragment.currentLocationButton.setEnabled(true);
                        }
                    }
                }).e(new g7.g_2() {
                    @Override
                    public void a(Exception e) {
                        Log.d("businessManLocationSearchFragment", "onFailure1: " + e.getMessage());
                        try {
                            Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.something_is_wrong), 0).o();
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
