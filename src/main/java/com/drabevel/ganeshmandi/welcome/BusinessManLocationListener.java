package com.drabevel.ganeshmandi.welcome;

import android.content.Context;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public final class BusinessManLocationListener implements g7.h_2 {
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
        ma.g_2 businessManLocDc = (ma.g_2) optionalLocationTask;
        if (businessManLocDc != null && businessManLocDc.f(BusinessManLocation.class) != null) {
            BusinessManLocation existingLocDoc = businessManLocDc.f(BusinessManLocation.class);
            if (existingLocDoc.getNearestLocs().isEmpty()) {
                b4.a_2 center = new b4.a_2(existingLocDoc.getLat(), existingLocDoc.getLng());
                List geoHashZones = ye.y_2.v(center, searchRadius);
                List t = new ArrayList();
                for (Object nearByZone : geoHashZones) {
                    b4.b_2 zoneBound = (b4.b_2) nearByZone;
                    t.add(FirebaseProvider.getFirestore().a("tradeLocations")
                            .x("geohash", null).i("geohash").o(zoneBound.a).e(zoneBound.b).g(1));
                }
                g7.o_2.h(t).c(new NearestLocationsListener(this, t, center, existingLocDoc));
            } else {
                SharedPrefsUtils.putPrefObject(context, "mandiPreference", "businessManLocation", existingLocDoc);
                SharedPrefsUtils.putPrefObject(context, "mandiPreference", "nearest10Locs",
                        WelcomeFragment.firstTenKeys(fragment, existingLocDoc.getNearestLocs()));
                fragment.progressBar.setVisibility(View.GONE);
                fragment.updateFcmToken();
                FirebaseMessaging.c().f().c(new TokenSaveListener());
            }
        } else {
            fragment.fetchCurrentLocation(searchRadius, man);
        }
    }
}
