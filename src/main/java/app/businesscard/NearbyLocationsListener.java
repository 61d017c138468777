package app.businesscard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.business.BusinessIntroFragment;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import g7.l_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ma.t_2;

import ye.y_2;

public final class NearbyLocationsListener implements g7.f_2<List<l_2<?>>> {
    public final BusinessIntroFragment fragment;
    public final List list;
    public final b4.a_2 center;
    public final double radius;
    public final BusinessManLocation homeLocation;
    public final Context context;

    public NearbyLocationsListener(BusinessIntroFragment fragment, List list, b4.a_2 center, double radius,
                            BusinessManLocation homeLocation, Context context) {
        this.fragment = fragment;
        this.list = list;
        this.center = center;
        this.radius = radius;
        this.homeLocation = homeLocation;
        this.context = context;

    }

    @Override
    public void onComplete(@NonNull l_2<List<l_2<?>>> task2) {
        final HashMap<String, Double> nearestLocs = new HashMap<>();
        final HashMap<String, Location> nearestDetailLocs = new HashMap<>();
        for (Object object : list) {
            l_2 task = (l_2) object;
            for (ma.g_2 snapshot : (ArrayList<ma.g_2>) (ArrayList) ((t_2) task.n()).f()) {

                Location location = snapshot.f(Location.class);
                if (location != null) {
                    b4.a_2 docLocation = new b4.a_2(location.getLat(), location.getLng());
                    double distanceInMeters = y_2.u(docLocation, center);
                    if (distanceInMeters <= radius) {  // distance in meters
                        nearestLocs.put(location.getPostalCd(),
                                Double.valueOf(distanceInMeters / 1000));
                        nearestDetailLocs.put(location.getPostalCd(), location);
                    }
                }

            }
        }

        ma.b_2 businessmen = FirebaseProvider.getFirestore().a("businessmen");
        androidx.activity.k_2.j(FirebaseProvider.getAuth().f, businessmen,
                "businessManLocations")
                .y(homeLocation)
                .g(new g7.h_2() {
                    @Override
                    public void c(Object result) {
                        com.google.firebase.firestore.a_2 documentReference = (com.google.firebase.firestore.a_2) result;
                        homeLocation.setNearestLocs(nearestLocs);
                        homeLocation.setNearestDetailLocs(nearestDetailLocs);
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
                .e(new g7.g_2() {
                    @Override
                    public void a(Exception e) {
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
                        fragment.progressBar.setVisibility(View.GONE);
                        fragment.navigateToLanding();
                    }
                });
    }

}
