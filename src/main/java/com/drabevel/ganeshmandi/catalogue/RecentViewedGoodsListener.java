/*
 * Handles the result of the fragment's recentViewedGoods query when the local recently viewed
 * cache was empty. For each returned record it queries goods by that record's goodsCd with enable
 * true. Once every one of those queries has finished, it adds each found good to the local cache
 * and reads the cache back. A non-empty cache then fills the fragment's trend list in the same way
 * as the fragment's own cached path. It reads and writes the fragment's public fields, and it
 * hides the progress bar unless the fragment has lost its context.
 */
package com.drabevel.ganeshmandi.catalogue;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.model.StringPair;
import com.drabevel.ganeshmandi.util.CatalogueUtil;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import commodity.CommodityListeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

public final class RecentViewedGoodsListener implements OnCompleteListener<QuerySnapshot> {
    /**
     * Kept so the results can reach the fragment's views, user, language and market values after
     * the queries finish.
     */
    public final CommoditySummaryFragment fragment;

    public RecentViewedGoodsListener(CommoditySummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        // When the query gives no records or fails the first check on the task, only the progress
        // bar is hidden.
        if(task.r() && !task.n().isEmpty()) {
            List<Task<QuerySnapshot>> goodsQueries = new ArrayList<>();
            for (QueryDocumentSnapshot docSnap : task.n()) {
                RecentViewedGood good = docSnap.f(RecentViewedGood.class);
                // One goods query per record, matching goodsCd and requiring enable to be true;
                // they run side by side.
                Task<QuerySnapshot> goodsTask = FirebaseProvider.getFirestore().a("goods").t("goodsCd", good.getGoodsCd()).t("enable", true).f();
                goodsQueries.add(goodsTask);
            }
            // The handler runs only after all the goods queries have finished, so one slow lookup
            // delays the whole list.
            Tasks.h(goodsQueries).c(new OnCompleteListener<List<Task<?>>>() {
                @Override
                public void onComplete(@NonNull Task<List<Task<?>>> task) {
                    // The fragment may have been detached while the queries ran; without a context
                    // nothing is added or shown.
                    if (fragment.getContext() == null) {
                        return;
                    }
                    if (task.r()) {
                        // Reversing the record order means the first returned record is the last
                        // one added to the cache.
                        Collections.reverse(goodsQueries);
                        for (Task<QuerySnapshot> goodTask : goodsQueries) {
                            // A lookup that fails this check is skipped, so the other goods are
                            // still added.
                            if (!goodTask.r()) {
                                continue;
                            }
                            ArrayList<com.google.firebase.firestore.DocumentSnapshot> list = (ArrayList<com.google.firebase.firestore.DocumentSnapshot>) goodTask.n().f();
                            for (com.google.firebase.firestore.DocumentSnapshot goodSnap : list) {
                                    CatalogueItem item = goodSnap.f(CatalogueItem.class);
                                    String id = goodSnap.d();
                                    // The goods document id is stored as the key along with the
                                    // parsed item, in the same per-user cache the fragment reads.
                                    CatalogueUtil.addRecentlyViewed(fragment.getContext(),id,item,fragment.user.P0());

                            }
                        }
                        Type type = new ViewedGoodsQueueType().getType();
                        // Reads back the cache just filled, so the list also holds any entries
                        // already stored.
                        Queue<StringPair> queue = SharedPrefsUtils.getPrefObject(fragment.requireContext(),"goodsViewed",fragment.user.P0(),type);
                        if(queue!=null && queue.size() > 0) {
                            ArrayList<StringPair> goods = new ArrayList<>(queue);
                            CommodityListeners commodityAdapter = new CommodityListeners(goods,fragment.language);
                            // Matches the fragment's click handling: store the view record,
                            // navigate, then update the cache; a change to one should be made in
                            // both.
                            commodityAdapter.setCommodityClickListener(new CommodityListeners.CommodityItemListener() {
                                @Override
                                public void onCommodityClick(String goodsId, CatalogueItem c) {


                                    //Add Click view to database
                                    RecentViewedGood recentViewedGood = new RecentViewedGood();
                                    recentViewedGood.setGoodsCd(c.getGoodsCd());
                                    androidx.activity.k_2.j(fragment.user, fragment.firestore.a("businessmen"), "recentViewedGoods").z(c.getGoodsCd()).k(recentViewedGood, SetOptions.d);
                                    CommoditySummaryFragment.navigateToGoodsDetail(fragment,goodsId, c, fragment.marketType,fragment.marketIndex);
                                    CatalogueUtil.addRecentlyViewed(fragment.getContext(),goodsId,c,fragment.user.P0());
                                }
                            });
                            fragment.businessmanTrendList.setAdapter(commodityAdapter);
                            //Add Grid Layout manager to RecyclerView
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getContext(), 4);
                            fragment.businessmanTrendList.setLayoutManager(gridLayoutManager);
                            fragment.businessmanTrendList.setItemAnimator(null);
                            commodityAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                            fragment.businessmanTrendLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reached whether or not the combined check passed, so the progress bar is
                    // always hidden once the fragment still has a context.
                    fragment.progressBar.setVisibility(View.GONE);
                }
            });
        }
        else
            fragment.progressBar.setVisibility(View.GONE);

    }
}
