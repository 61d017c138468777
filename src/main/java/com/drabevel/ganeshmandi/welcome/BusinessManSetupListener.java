/*
 * Completion handler that turns per-zone tradeLocations query tasks into the business man's
 * nearest locations and saves them. It walks its own tasks list, keeps each Location whose
 * GeoFireUtils.u value against center is within radius, keyed by postal code with that value
 * divided by 1000, and stores both maps on location. The location is then passed to y on a
 * businessManLocations reference built by k_2.j from the current user and the businessmen
 * collection. On success a full businessman document is written when man is null, or three
 * location fields are updated otherwise, with BusinessManCreatedListener,
 * BusinessManCreateFailureListener and BusinessManUpdateListener taking over; each failure path
 * ends in reportFailure.
 */
package com.drabevel.ganeshmandi.welcome;

import com.firebase.geofire.GeoFireUtils;
import com.firebase.geofire.GeoLocation;
import android.view.View;

import androidx.appcompat.widget.w0_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BusinessManSetupListener implements com.google.android.gms.tasks.OnCompleteListener<List<com.google.android.gms.tasks.Task<?>>> {
    public final WelcomeFragment fragment;
    public final List tasks;
    public final GeoLocation center;
    public final double radius;
    public final BusinessManLocation location;
    public final BusinessMan man;

    public BusinessManSetupListener(WelcomeFragment fragment, List tasks, GeoLocation center,
                                    double radius, BusinessManLocation location, BusinessMan man) {
        this.fragment = fragment;
        this.tasks = tasks;
        this.center = center;
        this.radius = radius;
        this.location = location;
        this.man = man;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<List<com.google.android.gms.tasks.Task<?>>> allTasks) {
        // Both maps are keyed by postal code, so two documents sharing a code keep only the later
        // one's distance and Location.
        Map<String, Double> distances = new HashMap<>();
        Map<String, Location> locations = new HashMap<>();
        for (Object nearByLoc : tasks) {
            com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> nearestTask = (com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot>) nearByLoc;
            com.google.firebase.firestore.QuerySnapshot snapshot;
            try {
                // If any task's n throws a RuntimeException, the whole setup stops and reports
                // failure, whereas NearestLocationsListener skips tasks that fail r and goes on.
                snapshot = nearestTask.n();
            } catch (RuntimeException e) {
                reportFailure();
                return;
            }
            for (com.google.firebase.firestore.DocumentSnapshot dc : snapshot.f()) {
                Location loc = dc.f(Location.class);
                GeoLocation docLocation = new GeoLocation(loc.getLat(), loc.getLng());
                double distance = GeoFireUtils.u(docLocation, center);
                // With a radius of 108000, a point 12,500 m from center passes and is stored as
                // 12.5, while one 110,000 m away is dropped.
                if (distance <= radius) {
                    distances.put(loc.getPostalCd(), distance / 1000.0);
                    locations.put(loc.getPostalCd(), loc);
                }
            }
        }
        // An empty result reports failure before anything is written, so the later steps always
        // see at least one entry in the nearest map.
        if (distances.isEmpty()) {
            reportFailure();
            return;
        }
        location.setNearestLocs(distances);
        location.setNearestDetailLocs(locations);
        com.google.firebase.firestore.CollectionReference businessmen = FirebaseProvider.getFirestore().a("businessmen");
        androidx.activity.k_2.j(FirebaseProvider.getAuth().f, businessmen, "businessManLocations")
                .y(location)
                .g(new com.google.android.gms.tasks.OnSuccessListener() {
                    @Override
                    public final void c(Object result) {
                        com.google.firebase.firestore.DocumentReference businessManLocDoc =
                                (com.google.firebase.firestore.DocumentReference) result;
                        // When man is null a full document is built; otherwise only
                        // currentLocDocId, nearbyHomeLocationsPostalCd and homeLocationPostalCd
                        // are sent via l.
                        if (man == null) {
                            Map<String, Object> user = new HashMap<>();
                            // h on the just-written location reference supplies the id stored as
                            // currentLocDocId in both branches.
                            user.put("currentLocDocId", businessManLocDoc.h());
                            // The same P0 value of the current auth user serves as both this field
                            // and the document id passed to z below.
                            user.put("phone", FirebaseProvider.getAuth().f.P0());
                            user.put("preferredAppLang", fragment.language);
                            user.put("nearbyHomeLocationsPostalCd",
                                    WelcomeFragment.firstTenKeys(fragment, location.getNearestLocs()));
                            // homeLocationPostalCd is the first element of the same list stored as
                            // nearbyHomeLocationsPostalCd; firstTenKeys is called a second time on
                            // the same map to get it.
                            user.put("homeLocationPostalCd",
                                    WelcomeFragment.firstTenKeys(fragment, location.getNearestLocs()).get(0));
                            // A new document starts with blocked and suspended false and active
                            // true, in both the plain and 4Nandi forms.
                            user.put("blocked", Boolean.FALSE);
                            user.put("suspended", Boolean.FALSE);
                            user.put("active", Boolean.TRUE);
                            user.put("blocked4Nandi", Boolean.FALSE);
                            user.put("suspended4Nandi", Boolean.FALSE);
                            user.put("active4Nandi", Boolean.TRUE);

                            FirebaseProvider.getFirestore().a("businessmen")
                                    .z(FirebaseProvider.getAuth().f.P0())
                                    .k(user, com.google.firebase.firestore.SetOptions.d).g(new BusinessManCreatedListener(BusinessManSetupListener.this))
                                    .e(new BusinessManCreateFailureListener(BusinessManSetupListener.this));
                        } else {
                            FirebaseProvider.getFirestore().a("businessmen")
                                    .z(FirebaseProvider.getAuth().f.P0())
                                    .l("currentLocDocId", businessManLocDoc.h(),
                                            "nearbyHomeLocationsPostalCd",
                                            WelcomeFragment.firstTenKeys(fragment, location.getNearestLocs()),
                                            "homeLocationPostalCd",
                                            WelcomeFragment.firstTenKeys(fragment, location.getNearestLocs()).get(0))
                                    .c(new BusinessManUpdateListener(BusinessManSetupListener.this));
                        }
                    }
                }).e(new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public final void a(Exception e) {
                reportFailure();
            }
        });
    }

    /**
     * Shared by every failure branch: it calls e on FirebaseAuth, shows the something_is_wrong
     * snackbar anchored to the get-started button and calls setLoadingState(true); requireView
     * throws IllegalStateException if the fragment has no view by then.
     */
    private void reportFailure() {
        FirebaseAuth.getInstance().e();
        View view = fragment.requireView();
        Snackbar snackbar = w0_2.h(fragment.context,
                R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
        snackbar.i(fragment.getStartedButton);
        snackbar.o();
        fragment.setLoadingState(true);
    }
}
