/*
 * Builds the recent-locations strip of LocationSummaryFragment once a query whose documents parse
 * as TrendingBid completes. For each bid it starts a tradeLocations query with the bid's postalCd
 * and enable true, then handles all those tasks in one combined callback that stores each
 * resulting Location as a recent location for the catalogue item. It then reads the saved queue of
 * viewed postal codes for the goods and, if any exist, fills a four-column grid whose taps record
 * a TrendingBid and navigate by the fragment's screen mode. The progress bar is hidden on every
 * path except when the fragment has lost its context.
 */
package com.drabevel.ganeshmandi.location;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.location.adapter.RecentLocationAdapter;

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

public final class RecentTradeLocationsListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {

    public final LocationSummaryFragment fragment;

    public RecentTradeLocationsListener(LocationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {

        // If the first check fails or the result is empty, only the progress bar is hidden.
        if (task.r() && !task.n().isEmpty()) {

            List<com.google.android.gms.tasks.Task<?>> tasks = new ArrayList<>();

            for (com.google.firebase.firestore.QueryDocumentSnapshot document : task.n()) {
                TrendingBid trendingBid = document.f(TrendingBid.class);
                // tasks keeps the queries in document order; that order is reversed in place
                // later.
                tasks.add(FirebaseProvider.getFirestore()
                        .a("tradeLocations")
                        .t("postalCd", trendingBid.getPostalCd())
                        .t("enable", true)
                        .f());
            }

            com.google.android.gms.tasks.Tasks.h(tasks).c(new com.google.android.gms.tasks.OnCompleteListener<List<com.google.android.gms.tasks.Task<?>>>() {
                @Override
                public void onComplete(com.google.android.gms.tasks.Task<List<com.google.android.gms.tasks.Task<?>>> task) {

                    // The fragment may have been detached while the queries ran; without a context
                    // the preference and adapter work cannot run, so the callback stops here.
                    if (fragment.getContext() == null) {
                        return;
                    }

                    if (task.r()) {
                        // Reversed in place, so bids read as A, B, C add their locations in the
                        // order C, B, A.
                        Collections.reverse(tasks);
                        for (com.google.android.gms.tasks.Task<?> locationTask : tasks) {
                            // A single task that fails the r() check is skipped without stopping
                            // the others.
                            if (!locationTask.r()) {
                                continue;
                            }
                            com.google.firebase.firestore.QuerySnapshot snapshot = (com.google.firebase.firestore.QuerySnapshot) locationTask.n();
                            for (com.google.firebase.firestore.DocumentSnapshot document : (List<com.google.firebase.firestore.DocumentSnapshot>) snapshot.f()) {
                                Location location = document.f(Location.class);
                                Location.addGoodRecentLocation(fragment.getContext(), fragment.catalogueItem, location);
                            }
                        }

                        // The anonymous TypeToken keeps Queue<String> available at runtime, so the
                        // stored value is read back as a queue of postal codes.
                        Type type = new TypeToken<Queue<String>>() {
                        }.getType();
                        // Keyed by the catalogue item's goodsCd; null or empty means nothing was
                        // recorded and the recent container stays hidden.
                        Queue<String> postalCodes = (Queue<String>) com.drabevel.ganeshmandi.util.SharedPrefsUtils.getPrefObject(fragment.requireContext(), "goodsLocationsViewed", fragment.catalogueItem.getGoodsCd(), type);

                        if (postalCodes != null && postalCodes.size() > 0) {
                            // The queue is copied into a list in its iteration order for the
                            // adapter.
                            RecentLocationAdapter adapter = new RecentLocationAdapter(new ArrayList<>(postalCodes), fragment.lang);
                            adapter.listener = new RecentLocationAdapter.LocationPickerListener() {
                                @Override
                                public void onLocationSelected(Location location) {

                                    // The tap writes a TrendingBid whose document id is the postal
                                    // code, inside trendingBids under recentViewedGoods and the
                                    // goodsCd.
                                    TrendingBid trendingBid = new TrendingBid();
                                    trendingBid.setGoodsCd(fragment.catalogueItem.getGoodsCd());
                                    trendingBid.setPostalCd(location.getPostalCd());
                                    trendingBid.setUid(fragment.currentUser.P0());

                                    com.google.firebase.firestore.CollectionReference collectionReference = fragment.firestore.a("businessmen");
                                    DocumentReference documentReference =
                                            androidx.activity.k_2.j(fragment.currentUser, collectionReference, "recentViewedGoods")
                                                    .z(fragment.catalogueItem.getGoodsCd())
                                                    .c("trendingBids")
                                                    .z(location.getPostalCd());
                                    documentReference.k(trendingBid, com.google.firebase.firestore.SetOptions.d);

                                    // screenMode 1 opens the recent-location route and 2 the
                                    // nearby-location route; any other value records the bid and
                                    // recent location without navigating.
                                    final int screenMode = fragment.screenMode;

                                    if (screenMode == 1) {
                                        LocationSummaryFragment.navigateToRecentLocation(fragment, location);
                                    } else if (screenMode == 2) {
                                        LocationSummaryFragment.navigateToNearbyLocation(fragment, location);
                                    }

                                    // Runs after navigation starts, so the tapped location is
                                    // still stored as recent.
                                    Location.addGoodRecentLocation(fragment.getContext(), fragment.catalogueItem, location);

                                }
                            };

                            fragment.recentRecyclerView.setAdapter(adapter);
                            // Four locations per row.
                            fragment.recentRecyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 4));
                            fragment.recentRecyclerView.setItemAnimator(null);
                            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                            // The container is shown only when saved postal codes exist.
                            fragment.recentContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    // Runs whether or not the combined task passed its check.
                    fragment.progressBar.setVisibility(View.GONE);

                }
            });

        } else {
            fragment.progressBar.setVisibility(View.GONE);
        }

    }
}
