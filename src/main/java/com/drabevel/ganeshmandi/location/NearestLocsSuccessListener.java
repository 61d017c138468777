/*
 * On success, stores the nearest-location maps on the location and writes three fields to a
 * document under the businessmen collection. It then passes itself to NearestLocsCompleteListener,
 * which reads this object's fragment and location to finish the flow.
 */
package com.drabevel.ganeshmandi.location;

import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.Map;

public final class NearestLocsSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final businessManLocationSearchFragment fragment;
    public final BusinessManLocation location;
    public final Map nearestDetailLocs;
    public final com.google.firebase.firestore.DocumentReference userDoc;
    public final Map nearestLocs;

    public NearestLocsSuccessListener(businessManLocationSearchFragment fragment, BusinessManLocation location, Map nearestLocs, Map nearestDetailLocs, com.google.firebase.firestore.DocumentReference userDoc) {
        this.fragment = fragment;
        this.location = location;
        this.nearestLocs = nearestLocs;
        this.nearestDetailLocs = nearestDetailLocs;
        this.userDoc = userDoc;
    }

    @Override
    public void c(Object o) {
        final Void aVoid = (Void) o;
        // The maps are set before the write so that getNearestLocs() here and in the complete
        // listener sees them.
        location.setNearestLocs(nearestLocs);
        location.setNearestDetailLocs(nearestDetailLocs);
        // homeLocationPostalCd is element 0 of firstTenKeys, which is evaluated twice on the same
        // map. An empty list makes get(0) throw before the write is started.
        fragment.firestore.a("businessmen")
                .z(FirebaseProvider.getAuth().f.P0())
                .l("currentLocDocId", userDoc.h(), "nearbyHomeLocationsPostalCd", businessManLocationSearchFragment.firstTenKeys(fragment, location.getNearestLocs()), "homeLocationPostalCd", businessManLocationSearchFragment.firstTenKeys(fragment, location.getNearestLocs()).get(0)
                ).c(new NearestLocsCompleteListener(this));
    }
}
