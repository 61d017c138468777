/*
 * Runs when a batch of geo query tasks completes. It scans every query result in list, keeps
 * documents whose distance from center is within radius, and keys them by postal code. If nothing
 * matches, it shows an error and re-enables saving. Otherwise it stores the distance and detail
 * maps on homeLocation and passes homeLocation to y on a reference under the businessmen
 * collection. On success or failure it then writes the nearest postal codes to the user's
 * businessmen document, saves them to shared preferences and navigates to landing.
 */
package app.businesscard;

import com.firebase.geofire.GeoLocation;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.business.BusinessIntroFragment;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.firebase.firestore.QuerySnapshot;

import com.firebase.geofire.GeoFireUtils;

public final class NearbyLocationsListener implements com.google.android.gms.tasks.OnCompleteListener<List<Task<?>>> {
    public final BusinessIntroFragment fragment;
    /**
     * Tasks expected to yield QuerySnapshot results. They are read from here, not from the
     * completion argument.
     */
    public final List list;
    public final GeoLocation center;
    /**
     * Compared directly against the value from GeoFireUtils.u, so it must be in the same unit.
     */
    public final double radius;
    public final BusinessManLocation homeLocation;
    public final Context context;

    public NearbyLocationsListener(BusinessIntroFragment fragment, List list, GeoLocation center, double radius,
                            BusinessManLocation homeLocation, Context context) {
        this.fragment = fragment;
        this.list = list;
        this.center = center;
        this.radius = radius;
        this.homeLocation = homeLocation;
        this.context = context;

    }

    @Override
    public void onComplete(@NonNull Task<List<Task<?>>> task2) {
        final HashMap<String, Double> nearestLocs = new HashMap<>();
        final HashMap<String, Location> nearestDetailLocs = new HashMap<>();
        for (Object object : list) {
            Task task = (Task) object;
            QuerySnapshot querySnapshot;
            try {
                // Any RuntimeException from n() or the cast skips only this task, so one failed
                // query does not stop the others.
                querySnapshot = (QuerySnapshot) task.n();
            } catch (RuntimeException ex) {
                continue;
            }
            for (com.google.firebase.firestore.DocumentSnapshot snapshot : (ArrayList<com.google.firebase.firestore.DocumentSnapshot>) (ArrayList) querySnapshot.f()) {

                // Documents that yield null here are ignored.
                Location location = snapshot.f(Location.class);
                if (location != null) {
                    GeoLocation docLocation = new GeoLocation(location.getLat(), location.getLng());
                    double distanceInMeters = GeoFireUtils.u(docLocation, center);
                    if (distanceInMeters <= radius) {  // distance in meters
                        // Both maps are keyed by postal code, so a later document with the same
                        // code overwrites an earlier one. The distance is stored divided by 1000,
                        // so 2500 becomes 2.5.
                        nearestLocs.put(location.getPostalCd(),
                                Double.valueOf(distanceInMeters / 1000));
                        nearestDetailLocs.put(location.getPostalCd(), location);
                    }
                }

            }
        }

        // With nothing in range, nothing is written. Any exception from showing the snackbar, such
        // as requireView failing when the fragment has no view, is swallowed, so the progress bar
        // is still hidden and the save button re-enabled.
        if (nearestLocs.isEmpty()) {
            try {
                Snackbar.make(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_LONG).o();
            } catch (Exception e) {
                // do nothing
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.saveButton.setEnabled(true);
            return;
        }
        homeLocation.setNearestLocs(nearestLocs);
        homeLocation.setNearestDetailLocs(nearestDetailLocs);
        // homeLocation is passed to y on the reference built from FirebaseProvider.getAuth().f,
        // this collection and "businessManLocations". A success listener and a failure listener
        // are attached to finish the flow.
        com.google.firebase.firestore.CollectionReference businessmen = FirebaseProvider.getFirestore().a("businessmen");
        androidx.activity.k_2.j(FirebaseProvider.getAuth().f, businessmen,
                "businessManLocations")
                .y(homeLocation)
                .g(new com.google.android.gms.tasks.OnSuccessListener() {
                    @Override
                    public void c(Object result) {
                        // The success result is cast to a DocumentReference. Its h() value goes to
                        // l as currentLocDocId, together with the nearby postal codes and the
                        // first of them as homeLocationPostalCd, on the document chosen by P0() of
                        // the auth object's f.
                        com.google.firebase.firestore.DocumentReference documentReference = (com.google.firebase.firestore.DocumentReference) result;
                        FirebaseProvider.getFirestore().a("businessmen")
                                .z(FirebaseProvider.getAuth().f.P0())
                                .l("currentLocDocId", documentReference.h(),
                                        "nearbyHomeLocationsPostalCd",
                                        BusinessIntroFragment.firstTenKeys(fragment,
                                                homeLocation.getNearestLocs()),
                                        "homeLocationPostalCd",
                                        BusinessIntroFragment.firstTenKeys(fragment,
                                                homeLocation.getNearestLocs()).get(0)

                                );
                        // The strings "mandiPreference", "businessManLocation" and
                        // "neareast10Locs" must match wherever these preferences are read.
                        SharedPrefsUtils.putPrefObject(context,
                                "mandiPreference", "businessManLocation",
                                homeLocation);
                        SharedPrefsUtils.putPrefObject(context,
                                "mandiPreference", "neareast10Locs",
                                BusinessIntroFragment.firstTenKeys(fragment, homeLocation.getNearestLocs()));
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.navigateToLanding();
                    }
                })
                .e(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void a(Exception e) {
                        // The failure path repeats the success path except that currentLocDocId is
                        // not written, since no DocumentReference is available. The maps set again
                        // here are the same ones already stored before the call.
                        homeLocation.setNearestLocs(nearestLocs);
                        homeLocation.setNearestDetailLocs(nearestDetailLocs);
                        FirebaseProvider.getFirestore().a("businessmen")
                                .z(FirebaseProvider.getAuth().f.P0())
                                .l("nearbyHomeLocationsPostalCd",
                                        BusinessIntroFragment.firstTenKeys(fragment,
                                                homeLocation.getNearestLocs())
                                        , "homeLocationPostalCd",
                                        BusinessIntroFragment.firstTenKeys(fragment,
                                                homeLocation.getNearestLocs()).get(0)
                                );
                        SharedPrefsUtils.putPrefObject(context,
                                "mandiPreference", "businessManLocation",
                                homeLocation);
                        SharedPrefsUtils.putPrefObject(context,
                                "mandiPreference", "neareast10Locs",
                                BusinessIntroFragment.firstTenKeys(fragment, homeLocation.getNearestLocs()));
                        // Both listeners end on the landing screen, so the user moves on whether
                        // or not y succeeded.
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.navigateToLanding();
                    }
                });
    }

}
