package com.drabevel.ganeshmandi.welcome;

import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NearestLocationsListener implements g7.f_2<List<g7.l_2<?>>> {
    public final BusinessManLocationListener parent;
    public final List tasks;
    public final b4.a_2 center;
    public final BusinessManLocation location;

    public NearestLocationsListener(BusinessManLocationListener parent, List t, b4.a_2 center,
                                    BusinessManLocation location) {
        this.parent = parent;
        this.tasks = t;
        this.center = center;
        this.location = location;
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
                if (distance <= parent.searchRadius) {
                    distances.put(loc.getPostalCd(), distance / 1000.0);
                    locations.put(loc.getPostalCd(), loc);
                }
            }
        }
        location.setNearestLocs(distances);
        location.setNearestDetailLocs(locations);
        SharedPrefsUtils.putPrefObject(parent.context, "mandiPreference", "businessManLocation",
                location);
        SharedPrefsUtils.putPrefObject(parent.context, "mandiPreference", "nearest10Locs",
                WelcomeFragment.firstTenKeys(parent.fragment, location.getNearestLocs()));
        parent.fragment.progressBar.setVisibility(View.GONE);
        parent.fragment.updateFcmToken();
        FirebaseMessaging.c().f().c(new NearestTokenSaveListener());
    }
}
