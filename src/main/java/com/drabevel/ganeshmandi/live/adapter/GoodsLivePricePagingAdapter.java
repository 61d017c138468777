/*
 * Defines a paged form of the live price list on FirestorePagingAdapter, which loads Live
 * documents page by page instead of holding one live query. Rows are inflated from the same layout
 * as the non-paged adapter. Each holder looks up the same views, sets up two horizontal nested
 * lists for buyers and sellers, and blanks every text field. Unlike the non-paged holder, it keeps
 * no share button field and no Firestore listener registrations, so there is nothing to remove
 * when a row is recycled.
 */
package com.drabevel.ganeshmandi.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Live;

public class GoodsLivePricePagingAdapter extends FirestorePagingAdapter<Live,GoodsLivePricePagingAdapter.PagingLivePriceViewHolder> {

    /**
     * The options decide the query and page size and go straight to FirestorePagingAdapter.
     */
    public GoodsLivePricePagingAdapter(@NonNull FirestorePagingOptions<Live> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull PagingLivePriceViewHolder holder, int position, @NonNull Live live) {
    }

    /**
     * Inflates item_good_live_v1 using the parent for layout params without attaching it, since
     * RecyclerView attaches rows itself. The view type argument is not read because every row uses
     * this one layout.
     */
    @NonNull
    @Override
    public final GoodsLivePricePagingAdapter.PagingLivePriceViewHolder onCreateViewHolder(@NonNull ViewGroup group, int i) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_good_live_v1, group, false);

        return new GoodsLivePricePagingAdapter.PagingLivePriceViewHolder(view);
    }

    /**
     * Inner class, so each holder is tied to its adapter instance. Its views are looked up once
     * per inflated row and reused for every row the holder later shows.
     */
    public final class PagingLivePriceViewHolder extends RecyclerView.ViewHolder {


        public final ImageView photo, changeArrow;

        public final MaterialTextView goodsName, location, tradePrice, changePrice, changePercent, tradeTimestamp;
        public final MaterialTextView bestBuyTitle, bestBuyPrice, bestSellTitle, bestSellPrice;
        public final MaterialTextView demandTitle, demandCount, supplyTitle, supplyCount;

        public final MaterialTextView buyersCount, sellersCount;

        public final MaterialButton buyButton, sellButton;

        public final LinearLayoutCompat buyersLayout, sellersLayout;


        public PagingLivePriceViewHolder(View view) {
            super(view);

            photo = view.findViewById(R.id.imageView_goods_photo);
            goodsName = view.findViewById(R.id.textView_goods_name);
            location = view.findViewById(R.id.textView_goods_location);
            tradePrice = view.findViewById(R.id.textView_trade_live_price);
            changePrice = view.findViewById(R.id.textView_trade_change_price);
            changeArrow = view.findViewById(R.id.price_change_arrow);
            changePercent = view.findViewById(R.id.textView_trade_change_price_percent);
            tradeTimestamp = view.findViewById(R.id.textView_trade_live_timestamp);
            bestBuyTitle = view.findViewById(R.id.textView_trade_best_buy_bid_title);
            bestSellTitle = view.findViewById(R.id.textView_trade_best_sell_bid_title);
            bestBuyPrice = view.findViewById(R.id.textView_trade_best_buy_bid_price);
            bestSellPrice = view.findViewById(R.id.textView_trade_best_sell_bid_price);
            demandTitle = view.findViewById(R.id.textView_trade_demand_title);
            supplyTitle = view.findViewById(R.id.textView_trade_supply_title);
            demandCount = view.findViewById(R.id.textView_trade_demand_count);
            supplyCount = view.findViewById(R.id.textView_trade_supply_count);
            buyersCount = view.findViewById(R.id.textView_buyers_cnt);
            sellersCount = view.findViewById(R.id.textView_sellers_cnt);
            buyButton = view.findViewById(R.id.button_buy);
            sellButton = view.findViewById(R.id.button_sell);
            buyersLayout = view.findViewById(R.id.linearLayoutCompat_buyers);
            sellersLayout = view.findViewById(R.id.linearLayoutCompat_sellers);

            ImageView shareButton = view.findViewById(R.id.imageView_share);

            RecyclerView buyerRecycler;
            // Recycler View for the buyers
            buyerRecycler = view.findViewById(R.id.recycler_view_buyer);
            // Layout
            Context buyContext = view.getContext();
            // The layout must contain both nested list ids, otherwise findViewById returns null
            // and this call throws. Items are laid out sideways from the start edge.
            buyerRecycler.setLayoutManager(new LinearLayoutManager(buyContext, LinearLayoutManager.HORIZONTAL, false));
            // With no item animator, add, remove and change updates redraw in place without
            // animation.
            buyerRecycler.setItemAnimator(null);


            // Recycler View for the sellers
            RecyclerView sellerRecycler;
            sellerRecycler = view.findViewById(R.id.recycler_view_seller);
            // Layout
            Context selContext = view.getContext();
            // Gets its own layout manager because a RecyclerView cannot share one with another
            // RecyclerView.
            sellerRecycler.setLayoutManager(new LinearLayoutManager(selContext, LinearLayoutManager.HORIZONTAL, false));
            sellerRecycler.setItemAnimator(null);



            // Starts every text field blank rather than with any text the layout defines.
            goodsName.setText("");
            location.setText("");
            tradePrice.setText("");
            changePrice.setText("");
            changePercent.setText("");
            tradeTimestamp.setText("");
            bestBuyPrice.setText("");
            bestSellPrice.setText("");
            demandCount.setText("");
            supplyCount.setText("");

            bestBuyTitle.setText("");
            bestSellTitle.setText("");
            demandTitle.setText("");
            supplyTitle.setText("");
            buyersCount.setText("");
            sellersCount.setText("");
        }

    }

}
