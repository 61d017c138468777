package com.drabevel.ganeshmandi.welcome;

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

public final class BusinessManSetupListener implements g7.f_2<List<g7.l_2<?>>> {
    public final WelcomeFragment fragment;
    public final List tasks;
    public final b4.a_2 center;
    public final double radius;
    public final BusinessManLocation location;
    public final BusinessMan man;

    public BusinessManSetupListener(WelcomeFragment fragment, List tasks, b4.a_2 center,
                                    double radius, BusinessManLocation location, BusinessMan man) {
        this.fragment = fragment;
        this.tasks = tasks;
        this.center = center;
        this.radius = radius;
        this.location = location;
        this.man = man;
    }

    @Override
    public final void onComplete(g7.l_2<List<g7.l_2<?>>> allTasks) {
        Map<String, Double> distances = new HashMap<>();
        Map<String, Location> locations = new HashMap<>();
        for (Object nearByLoc : tasks) {
            g7.l_2<ma.t_2> nearestTask = (g7.l_2<ma.t_2>) nearByLoc;
            for (ma.g_2 dc : nearestTask.n().f()) {
                Location loc = dc.f(Location.class);
                b4.a_2 docLocation = new b4.a_2(loc.getLat(), loc.getLng());
                double distance = ye.y_2.u(docLocation, center);
                if (distance <= radius) {
                    distances.put(loc.getPostalCd(), distance / 1000.0);
                    locations.put(loc.getPostalCd(), loc);
                }
            }
        }
        ma.b_2 businessmen = FirebaseProvider.getFirestore().a("businessmen");
        androidx.activity.k_2.j(FirebaseProvider.getAuth().f, businessmen, "businessManLocations")
                .y(location)
                .g(new g7.h_2() {
                    @Override
                    public final void c(Object result) {
                        com.google.firebase.firestore.a_2 businessManLocDoc =
                                (com.google.firebase.firestore.a_2) result;
                        location.setNearestLocs(distances);
                        location.setNearestDetailLocs(locations);
                        if (man == null) {
                            Map<String, Object> user = new HashMap<>();
                            user.put("currentLocDocId", businessManLocDoc.h());
                            user.put("phone", FirebaseProvider.getAuth().f.P0());
                            user.put("preferredAppLang", fragment.language);
                            user.put("nearbyHomeLocationsPostalCd",
                                    WelcomeFragment.firstTenKeys(fragment, location.getNearestLocs()));
                            user.put("homeLocationPostalCd",
                                    WelcomeFragment.firstTenKeys(fragment, location.getNearestLocs()).get(0));
                            user.put("blocked", Boolean.FALSE);
                            user.put("suspended", Boolean.FALSE);
                            user.put("active", Boolean.TRUE);
                            user.put("blocked4Nandi", Boolean.FALSE);
                            user.put("suspended4Nandi", Boolean.FALSE);
                            user.put("active4Nandi", Boolean.TRUE);

                            FirebaseProvider.getFirestore().a("businessmen")
                                    .z(FirebaseProvider.getAuth().f.P0())
                                    .k(user, ma.v_2.d).g(new BusinessManCreatedListener(this))
                                    .e(new BusinessManCreateFailureListener(this));
                        } else {
                            FirebaseProvider.getFirestore().a("businessmen")
                                    .z(FirebaseProvider.getAuth().f.P0())
                                    .l("currentLocDocId", businessManLocDoc.h(),
                                            "nearbyHomeLocationsPostalCd",
                                            WelcomeFragment.firstTenKeys(fragment, location.getNearestLocs()),
                                            "homeLocationPostalCd",
                                            WelcomeFragment.firstTenKeys(fragment, location.getNearestLocs()).get(0))
                                    .c(new BusinessManUpdateListener(this));
                        }
                    }
                }).e(new g7.g_2() {
            @Override
            public final void a(Exception e) {
                FirebaseAuth.getInstance().e();
                View view = fragment.requireView();
                Snackbar snackbar = w0_2.h(fragment.context,
                        R.string.something_is_wrong, view, -1);
                snackbar.i(fragment.getStartedButton);
                snackbar.o();
                fragment.setLoadingState(true);
            }
        });
    }
}
