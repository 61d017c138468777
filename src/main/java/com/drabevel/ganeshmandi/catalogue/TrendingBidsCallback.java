/*
 * Turns a bid query result into the trending goods grid on CommoditySummaryFragment. For each bid
 * document it appends a pair of catalogue id and i_2's form of the catalogue item to the shared
 * bids queue, skipping goods codes already seen in this result. It then copies the queue, reverses
 * it on API 24 and later, and shows it in a four-column list whose clicks go to
 * RecentViewListener.
 */
package com.drabevel.ganeshmandi.catalogue;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.model.StringPair;
import com.drabevel.ganeshmandi.model.TrendingBid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import commodity.CommodityListeners;

import com.google.android.gms.tasks.OnSuccessListener;

import vc.i_2;

public final class TrendingBidsCallback implements OnSuccessListener {
    public final CommoditySummaryFragment fragment;
    /**
     * Shared with the caller and only appended to here, so pairs already in it, including those
     * added by earlier calls, are shown too.
     */
    public final Queue<StringPair> bids;

    public TrendingBidsCallback(CommoditySummaryFragment fragment, Queue<StringPair> bids) {
        this.fragment = fragment;
        this.bids = bids;
    }

    @Override
    public void c(Object o) {
        QuerySnapshot bidQueryResult = (QuerySnapshot) o;
        // A null or empty result leaves the list and nearByTrendLayout untouched.
        if (bidQueryResult != null && bidQueryResult.size() > 0) {
            // Goods codes seen in this result, where the first bid for each code wins: codes A, B,
            // A give pairs for A and B only. The set is local to this call, so it does not filter
            // against pairs already in bids.
            Vector<String> goodsCodes = new Vector<>();
            for (int i = 0; i < bidQueryResult.size(); i++) {
                DocumentSnapshot snapshot = bidQueryResult.f().get(i);
                TrendingBid trendingBid = snapshot.f(TrendingBid.class);
                if (goodsCodes.size() > 0) {
                    if (!goodsCodes.contains(trendingBid.getGoodsCd())) {
                        StringPair pair = new StringPair();
                        pair.first = trendingBid.getCataloqueId();
                        pair.second = new i_2().j(trendingBid.getCatalogueItem());
                        bids.add(pair);
                        goodsCodes.add(trendingBid.getGoodsCd());
                    }
                } else {
                    goodsCodes.add(trendingBid.getGoodsCd());
                    StringPair pair = new StringPair();
                    pair.first = trendingBid.getCataloqueId();
                    pair.second = new i_2().j(trendingBid.getCatalogueItem());
                    bids.add(pair);
                }
            }
            // Newest bids first where the platform allows it
            Queue<StringPair> orderedBids = bids;
            // Reverses a copy, so bids keeps its own order; [A, B, C] is shown as C, B, A on API
            // 24 and later and as A, B, C below that.
            if (Build.VERSION.SDK_INT >= 24) {
                ArrayList<StringPair> reversed = new ArrayList<>(orderedBids);
                Collections.reverse(reversed);
                orderedBids = new LinkedList<>(reversed);
            }
            ArrayList<StringPair> goods = new ArrayList<>(orderedBids);
            CommodityListeners goodsAdapter = new CommodityListeners(goods, fragment.language);
            goodsAdapter.listener = new RecentViewListener(this);
            fragment.nearByTrendList.setAdapter(goodsAdapter);
            RecyclerView view = fragment.nearByTrendList;
            Context context = fragment.getContext();
            view.setLayoutManager(new GridLayoutManager(context, 4));
            fragment.nearByTrendList.setItemAnimator(null);
            goodsAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // The trend section becomes visible only after a non-empty result has filled it.
            fragment.nearByTrendLayout.setVisibility(View.VISIBLE);
        }
    }
}
