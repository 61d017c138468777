package com.drabevel.ganeshmandi.live.adapter;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.model.Sell;

import ma.h_2;
import ma.t_2;

public final class SellPriceListener implements h_2 {

    public final GoodsLivePriceAdapter.LivePriceViewHolder holder;

    public SellPriceListener(GoodsLivePriceAdapter.LivePriceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void b(Object value, FirebaseFirestoreException error) {
        t_2 querySnapshot = (t_2) value;
        if (error != null) {
            Log.w("GoodsLivePriceAdapter", "Listen failed.", error);
        } else if (querySnapshot != null && !querySnapshot.isEmpty()) {
            Sell sell = ((ma.c_2) querySnapshot.c().get(0)).b.f(Sell.class);
            holder.bestSellPrice.setText("₹ " + String.format("%.0f", sell.getAskPrice()));
        } else {
            holder.bestSellPrice.setText("---");
        }
    }
}
