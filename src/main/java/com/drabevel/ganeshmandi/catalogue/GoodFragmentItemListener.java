/*
 * Handles taps on goods in GoodFragment's adapter. A tap converts the snapshot to a CatalogueItem
 * and records it as recently viewed, both in Firestore and through CatalogueUtil. It then
 * navigates with an ActionGoodToLocationSummary built from the snapshot's string, the item
 * converted by i_2, the fragment's sourceType and its pageIndex.
 */
package com.drabevel.ganeshmandi.catalogue;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.util.CatalogueUtil;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import vc.i_2;

public final class GoodFragmentItemListener implements GoodAdapter.GoodActionListener {

    public final GoodFragment fragment;

    public GoodFragmentItemListener(GoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(DocumentSnapshot snapshot) {
        CatalogueItem item = snapshot.f(CatalogueItem.class);
        // A snapshot that converts to null is ignored: nothing is stored and no navigation
        // happens.
        if (item != null) {
            RecentViewedGood recentViewedGood = new RecentViewedGood();
            recentViewedGood.setGoodsCd(item.getGoodsCd());
            // Store the good among the user's recently viewed goods
            androidx.activity.k_2.j(fragment.user, fragment.firestore.a("businessmen"), "recentViewedGoods").z(item.getGoodsCd()).k(recentViewedGood, SetOptions.d);

            CatalogueUtil.addRecentlyViewed(fragment.getContext(), snapshot.d(), item, fragment.user.P0());

            String goodsCategory = snapshot.d();
            int productServiceType = fragment.sourceType;
            // Navigation happens only when navController and its f() result are non-null and that
            // result's F equals R.id.goodFragment; otherwise the recently viewed records are still
            // written.
            if (fragment.navController != null && fragment.navController.f() != null && fragment.navController.f().F == R.id.goodFragment)
                fragment.navController.m(new ActionGoodToLocationSummary(goodsCategory, new i_2().j(item), productServiceType, fragment.pageIndex));
        }
    }

    /**
     * Empty list changes and long clicks need no handling here.
     */
    @Override
    public void onListEmpty() {

    }

    @Override
    public void onListNotEmpty() {

    }

    @Override
    public void onItemLongClick(DocumentSnapshot snapshot, String action) {

    }
}
