package com.drabevel.ganeshmandi.post.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.model.PostBid;

/**
 * The call button of a bid row (shown to the poster only): hands the bid to the adapter's listener.
 */
public final class PostBidClickListener implements View.OnClickListener {

    public final PostBidAdapter.BidViewHolder holder;
    public final PostBid bid;
    public final int position;

    public PostBidClickListener(PostBidAdapter.BidViewHolder holder, PostBid bid, int position) {
        this.holder = holder;
        this.bid = bid;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final PostBidAdapter adapter = (PostBidAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.listener != null) {
            adapter.listener.onBidSelected(bid);
        }
    }
}
