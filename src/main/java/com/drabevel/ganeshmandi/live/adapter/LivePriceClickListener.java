/*
 * Opens the open-bids screen for a tapped live-price row, passing the row's Live entry, the two
 * strings given at construction and the fragment behind the adapter's host. The fragment's loading
 * flag is set before navigating, so later taps do nothing until something else clears it.
 */
package com.drabevel.ganeshmandi.live.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

import app.trade.ui.MarketsLivePriceListener;

public final class LivePriceClickListener implements View.OnClickListener {

    public final GoodsLivePriceAdapter.LivePriceViewHolder holder;
    public final String firstValue;
    public final String secondValue;
    public final Live live;

    public LivePriceClickListener(GoodsLivePriceAdapter.LivePriceViewHolder holder, String first, String second, Live live) {
        this.holder = holder;
        firstValue = first;
        secondValue = second;
        this.live = live;
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored unless both strings were supplied.
        if (firstValue == null || secondValue == null) return;
        GoodsLivePriceAdapter.MarketsLiveHost host = holder.getAdapter().host;
        String goodsCd = live.getCatalogueItemId();
        CatalogueItem catalogueItem = live.getCatalogueItem();
        String goodsName = live.getGoodsCd();
        String defectsAllowed = firstValue;
        String defectsCriteria = secondValue;
        String pincode = live.getPostalCd();
        // The adapter's host must be a MarketsLivePriceListener, or this cast throws
        // ClassCastException.
        MarketsLiveFragment fragment = ((MarketsLivePriceListener) host).fragment;
        // Only the first tap opens the bids screen
        if (!fragment.loading) {
            fragment.loading = true;
            // goodsCd is read from getCatalogueItemId and goodsName from getGoodsCd; the final 3
            // is passed unchanged.
            MarketsLiveFragment.goToOpenBids(fragment, goodsCd, catalogueItem, goodsName, defectsAllowed, defectsCriteria, pincode, 3);
        }
    }
}
