/*
 * Handles a click on an item in the list built by TrendingBidsCallback. It first records the
 * good's code as a RecentViewedGood through k_2.j with the user, the businessmen collection and
 * "recentViewedGoods", then opens the detail screen, then stores the view through CatalogueUtil.
 * It reaches the fragment, user and Firestore only through the owning callback.
 */
package com.drabevel.ganeshmandi.catalogue;

import androidx.activity.k_2;

import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.util.CatalogueUtil;

import commodity.CommodityListeners;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;

public final class RecentViewListener implements CommodityListeners.CommodityItemListener {
    public final TrendingBidsCallback owner;

    public RecentViewListener(TrendingBidsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCommodityClick(String id, CatalogueItem item) {
        RecentViewedGood good = new RecentViewedGood();
        good.setGoodsCd(item.getGoodsCd());
        CollectionReference collectionReference = owner.fragment.firestore
                .a("businessmen");
        k_2.j(owner.fragment.user, collectionReference, "recentViewedGoods")
                .z(item.getGoodsCd())
                .k(good, SetOptions.d);
        CommoditySummaryFragment fragment = owner.fragment;
        CommoditySummaryFragment.navigateToGoodsDetail(fragment, id, item, fragment.marketType, fragment.marketIndex);
        // The user is dereferenced for P0(), so this path needs a non-null user on the fragment.
        CatalogueUtil.addRecentlyViewed(owner.fragment.getContext(),
                id, item, owner.fragment.user.P0());
    }
}
