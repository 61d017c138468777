package com.drabevel.ganeshmandi.location;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RecentLocationAdapter;

import com.google.firebase.firestore.DocumentReference;
import com.google.gson.reflect.TypeToken;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.TrendingBid;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public final class LocationSummaryFragmentClosure37 implements g7.f_2<ma.t_2> {

    public final LocationSummaryFragment fragment;

    public LocationSummaryFragmentClosure37(LocationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(g7.l_2<ma.t_2> task) {

        if (task.r() && !task.n().isEmpty()) {

            List<g7.l_2<?>> tasks = new ArrayList<>();

            for (ma.s_2 document : task.n()) {
                TrendingBid trendingBid = document.f(TrendingBid.class);
                tasks.add(FirebaseProvider.getFirestore()
                        .a("tradeLocations")
                        .t("postalCd", trendingBid.getPostalCd())
                        .t("enable", true)
                        .f());
            }

            g7.o_2.h(tasks).c(new g7.f_2<List<g7.l_2<?>>>() {
                @Override
                public void onComplete(g7.l_2<List<g7.l_2<?>>> task) {

                    if (task.r()) {
                        Collections.reverse(tasks);
                        for (g7.l_2<?> locationTask : tasks) {
                            ma.t_2 snapshot = (ma.t_2) locationTask.n();
                            for (ma.g_2 document : (List<ma.g_2>) snapshot.f()) {
                                Location location = document.f(Location.class);
                                Location.addGoodRecentLocation(fragment.getContext(), fragment.catalogueItem, location);
                            }
                        }

                        Type type = new TypeToken<Queue<String>>() {
                        }.getType();
                        Queue<String> postalCodes = (Queue<String>) com.drabevel.ganeshmandi.util.SharedPrefsUtils.getPrefObject(fragment.requireContext(), "goodsLocationsViewed", fragment.catalogueItem.getGoodsCd(), type);

                        if (postalCodes != null && postalCodes.size() > 0) {
                            RecentLocationAdapter adapter = new RecentLocationAdapter(new ArrayList<>(postalCodes), fragment.lang);
                            adapter.listener = new RecentLocationAdapter.OnLocationClickListener() {
                                @Override
                                public void onLocationClick(Location location) {

                                    TrendingBid trendingBid = new TrendingBid();
                                    trendingBid.setGoodsCd(fragment.catalogueItem.getGoodsCd());
                                    trendingBid.setPostalCd(location.getPostalCd());
                                    trendingBid.setUid(fragment.currentUser.P0());

                                    ma.b_2 collectionReference = fragment.firestore.a("businessmen");
                                    DocumentReference documentReference =
                                            androidx.activity.k_2.j(fragment.currentUser, collectionReference, "recentViewedGoods")
                                                    .z(fragment.catalogueItem.getGoodsCd())
                                                    .c("trendingBids")
                                                    .z(location.getPostalCd());
                                    documentReference.k(trendingBid, ma.v_2.d);

                                    final int screenMode = fragment.screenMode;

                                    if (screenMode == 1) {
                                        LocationSummaryFragment.navigateToRecentLocation(fragment, location);
                                    } else if (screenMode == 2) {
                                        LocationSummaryFragment.navigateToNearbyLocation(fragment, location);
                                    }

                                    Location.addGoodRecentLocation(fragment.getContext(), fragment.catalogueItem, location);

                                }
                            };

                            fragment.recentRecyclerView.setAdapter(adapter);
                            fragment.recentRecyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 4));
                            fragment.recentRecyclerView.setItemAnimator(null);
                            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                            fragment.recentContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    fragment.progressBar.setVisibility(View.GONE);

                }
            });

        } else {
            fragment.progressBar.setVisibility(View.GONE);
        }

    }
}
