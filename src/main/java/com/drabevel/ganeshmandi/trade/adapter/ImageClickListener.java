/*
 * Links the goods-image list inside an OpenSellBidsAdapter row to the open bids screen.
 * onDataReady shows the row's actualGoodsImages view, and a selected image's path is forwarded to
 * the OpenBidsFragment reached through the adapter's listener.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.view.View;

import com.drabevel.ganeshmandi.deal.adapter.ActualGoodsImageInDealAdapter;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.trade.OpenBidsFragment;

import com.google.firebase.firestore.DocumentSnapshot;

public final class ImageClickListener implements ActualGoodsImageInDealAdapter.GoodsClickListener {
    public final OpenSellBidsAdapter.BidViewHolder holder;

    public ImageClickListener(OpenSellBidsAdapter.BidViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDataReady() {
        holder.actualGoodsImages.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGoodsSelected(DocumentSnapshot snapshot) {
        // Null snapshots are ignored. The cast chain requires the row to be bound to an
        // OpenSellBidsAdapter whose listener is an OpenBidsListener.
        if (snapshot != null) {
            ImageModel imageModel = snapshot.f(ImageModel.class);
            String imagePath = imageModel.getImage();
            ((OpenBidsFragment.OpenBidsListener) ((OpenSellBidsAdapter) holder.getBindingAdapter()).listener).fragment.selectedImage(imagePath);

        }
    }
}
