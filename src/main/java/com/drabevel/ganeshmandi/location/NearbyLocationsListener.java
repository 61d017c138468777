/*
 * Receives a DocumentReference as its success result, records the nearest-location maps on the
 * location, then writes three fields to the user's businessmen document. This object is passed to
 * LocationSaveListener, which reads its fragment and location when that write completes.
 */
package com.drabevel.ganeshmandi.location;

import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.Map;
import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;

public final class NearbyLocationsListener implements OnSuccessListener {
    public final businessManLocationSearchFragment fragment;
    public final BusinessManLocation location;
    public final Map nearestDetailLocs;
    public final Map nearestLocs;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        com.google.firebase.firestore.DocumentReference docRef = (com.google.firebase.firestore.DocumentReference) result;
        // Must come before firstTenKeys below and before LocationSaveListener, both of which read
        // getNearestLocs.
        location.setNearestLocs(nearestLocs);
        location.setNearestDetailLocs(nearestDetailLocs);
        CollectionReference businessmen = fragment.firestore.a("businessmen");
        com.google.firebase.auth.FirebaseUser currentUser = FirebaseProvider.getAuth().f;
        // A null user stops here with a NullPointerException, before anything is written.
        Objects.requireNonNull(currentUser);
        // The names given to l are paired with docRef.h(), the first-ten keys of the nearest
        // locations, and the first of those keys; firstTenKeys runs twice on the same map.
        businessmen.z(currentUser.P0())
                .l("currentLocDocId", docRef.h(), "nearbyHomeLocationsPostalCd",
                        businessManLocationSearchFragment.firstTenKeys(fragment, location.getNearestLocs()), "homeLocationPostalCd",
                        businessManLocationSearchFragment.firstTenKeys(fragment, location.getNearestLocs()).get(0)).c(new LocationSaveListener(this));
    }

    public NearbyLocationsListener(businessManLocationSearchFragment fragment, BusinessManLocation location, Map nearestLocs, Map nearestDetailLocs) {
        this.fragment = fragment;
        this.location = location;
        this.nearestLocs = nearestLocs;
        this.nearestDetailLocs = nearestDetailLocs;
    }
}
