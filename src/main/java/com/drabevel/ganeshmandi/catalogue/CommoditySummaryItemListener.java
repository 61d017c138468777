/*
 * Handles a tap on a commodity item for CommoditySummaryFragment. It first writes a
 * RecentViewedGood holding only the item's goods code through the fragment's Firestore and user
 * objects. It then navigates through the fragment's static helper with the category, item,
 * marketType and marketIndex, and finally passes the item to CatalogueUtil.addRecentlyViewed.
 */
package com.drabevel.ganeshmandi.catalogue;

import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.util.CatalogueUtil;

import commodity.CommodityListeners;

import com.google.firebase.firestore.SetOptions;

public final class CommoditySummaryItemListener implements CommodityListeners.CommodityItemListener {
    public final CommoditySummaryFragment fragment;

    public CommoditySummaryItemListener(CommoditySummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommodityClick(String goodsCategory, CatalogueItem item) {
        RecentViewedGood recentViewedGood = new RecentViewedGood();
        recentViewedGood.setGoodsCd(item.getGoodsCd());
        // Store the good among the user's recently viewed goods
        androidx.activity.k_2.j(fragment.user, fragment.firestore.a("businessmen"), "recentViewedGoods").z(item.getGoodsCd()).k(recentViewedGood, SetOptions.d);
        CommoditySummaryFragment.navigateToGoodsDetail(fragment, goodsCategory, item, fragment.marketType, fragment.marketIndex);
        // Runs after navigation has been requested, using the fragment's context.
        CatalogueUtil.addRecentlyViewed(fragment.getContext(), goodsCategory, item, fragment.user.P0());
    }
}
