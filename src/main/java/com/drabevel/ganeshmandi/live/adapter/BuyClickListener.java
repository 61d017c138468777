/*
 * Handles a tap on a row's buy button. It finds the row's current Firestore document and turns it
 * into a Live, then calls MarketsLiveFragment.loadTradeLocation with 2. The fragment's loading
 * flag makes sure only one navigation starts at a time.
 */
package com.drabevel.ganeshmandi.live.adapter;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;
import app.trade.ui.MarketsLivePriceListener;

/**
 * Container for a click listener, to be used with the View Holder
 *
 */
public final class BuyClickListener implements View.OnClickListener {
    public final GoodsLivePriceAdapter.LivePriceViewHolder holder;
    public final int position;

    public BuyClickListener(GoodsLivePriceAdapter.LivePriceViewHolder holder, int pos) {
        this.holder = holder;
        this.position = pos;
    }

    // When click on goods buy
    @Override
    public final void onClick(View view) {
        GoodsLivePriceAdapter adapter = holder.getAdapter();

        GoodsLivePriceAdapter.MarketsLiveHost callback = adapter.host;

        // The position is read at tap time, not taken from the stored field, so a row that moved
        // after binding still maps to its own document. A negative value means the holder is
        // unbound, and the tap is dropped.
        final int currentPosition = holder.getBindingAdapterPosition();
        if (currentPosition < 0) {
            return;
        }
        final DocumentSnapshot goodsLiveDoc = adapter.getSnapshots().getSnapshot(currentPosition);
        MarketsLiveFragment fragment = ((MarketsLivePriceListener) callback).fragment;

        // Ignore repeated taps while a navigation is pending
        if (!fragment.loading) {
            // The adapter's onDataChanged clears this flag again.
            fragment.loading = true;
            Live currentLive = goodsLiveDoc.toObject(Live.class);
            MarketsLiveFragment.loadTradeLocation(fragment, currentLive, 2);
        }
    }
}
