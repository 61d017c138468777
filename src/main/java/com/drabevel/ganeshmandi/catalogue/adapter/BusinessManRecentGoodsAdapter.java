/*
 * Shows a Firestore-backed list of recently viewed goods as RecyclerView rows, each inflated from
 * the item_good_v1 layout. For each bound row, the good's goodsCd, the "goods" name, enable true
 * and 1 are passed along a chain on the shared Firestore instance. The last call in that chain
 * receives a RecentGoodLoadCallback holding the row's holder and context, and onBindViewHolder
 * sets no view itself.
 */
package com.drabevel.ganeshmandi.catalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

public class BusinessManRecentGoodsAdapter extends FirestoreRecyclerAdapter<RecentViewedGood, BusinessManRecentGoodsAdapter.BusinessManRecentGoodsViewHolder> {

    /**
     * The options go to FirestoreRecyclerAdapter, which supplies the model object for each
     * position.
     */
    protected BusinessManRecentGoodsAdapter(FirestoreRecyclerOptions<RecentViewedGood> options) {
        super(options);
    }

    @NonNull
    @Override
    public final BusinessManRecentGoodsAdapter.BusinessManRecentGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                             int position) {
        return new BusinessManRecentGoodsAdapter.BusinessManRecentGoodsViewHolder(
                m_2.b(parent, R.layout.item_good_v1, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull BusinessManRecentGoodsAdapter.BusinessManRecentGoodsViewHolder holder,
                                       int position,
                                       @NonNull RecentViewedGood model) {

        // The context is captured here so the callback can still use it after binding returns.
        Context context = holder.itemView.getContext();

        RecentViewedGood recentViewedGood = model;
        // When the model is null, no lookup is started and the row keeps whatever its views
        // already show.
        if (recentViewedGood != null) {
            FirebaseProvider.getFirestore().a("goods")
                    .t("goodsCd", recentViewedGood.getGoodsCd())
                    .t("enable", true)
                    .g(1)
                    .g(new RecentGoodLoadCallback(holder, context));
        }
    }

    @Override
    public final void onDataChanged() {
        getItemCount();
        // no listener is ever attached to this adapter, so a data change always fails here
        throw new NullPointerException();
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter; the public item
     * field is never assigned here.
     */
    public final class BusinessManRecentGoodsViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photoView;
        public final MaterialTextView nameView;
        public CatalogueItem item;

        public BusinessManRecentGoodsViewHolder(@NonNull View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.imageView_good_category_photo);
            nameView = itemView.findViewById(R.id.textView_good_category_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    // -1 equals RecyclerView.NO_POSITION, returned while the holder is not bound
                    // to a position, so clicks on such a row are skipped.
                    int position = getBindingAdapterPosition();
                    if (position != -1) {

                    }

                }
            });

        }

    }

}
