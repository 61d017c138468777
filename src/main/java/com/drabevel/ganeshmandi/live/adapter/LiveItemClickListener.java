package com.drabevel.ganeshmandi.live.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

import app.trade.ui.MarketsLivePriceListener;

/**
 * Container for a click listener, to be used with the View Holder
 *
 */
public final class LiveItemClickListener implements View.OnClickListener {

    /**
     * Area and district are the translated names captured at bind time. live is the object bound
     * then and is not re-read when tapped.
     */
    public final GoodsLivePriceAdapter.LivePriceViewHolder holder;
    public final String area;
    public final String district;
    public final Live live;
    public LiveItemClickListener(final GoodsLivePriceAdapter.LivePriceViewHolder holder,
                          final String area, final String district, final Live live) {
        this.holder = holder;
        this.area = area;
        this.district = district;
        this.live = live;
    }

    @Override
    public final void onClick(final View view) {

        // Event is only valid if all location info is present
        if ((area == null) || (district == null)) {
            return;
        }
        // Same host assumption as the other listeners: it must be a MarketsLivePriceListener with
        // its fragment set.
        GoodsLivePriceAdapter.MarketsLiveHost callback = holder.getAdapter().host;
        MarketsLiveFragment fragment = ((MarketsLivePriceListener) callback).fragment;

        // Go to open bids for this trade, unless a navigation is already pending
        if (!fragment.loading) {
            fragment.loading = true;
            // Passes mode 2, the same value BuyClickListener gives loadTradeLocation.
            MarketsLiveFragment.goToOpenBids(fragment, live.getCatalogueItemId(), live.getCatalogueItem(),
                    live.getGoodsCd(), area, district, live.getPostalCd(), 2);
        }

    }
}
