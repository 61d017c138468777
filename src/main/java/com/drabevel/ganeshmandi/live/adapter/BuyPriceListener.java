package com.drabevel.ganeshmandi.live.adapter;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.model.Buy;

import ma.h_2;
import ma.t_2;

public final class BuyPriceListener implements h_2 {

    public final GoodsLivePriceAdapter.LivePriceViewHolder holder;

    public BuyPriceListener(GoodsLivePriceAdapter.LivePriceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void b(Object value, FirebaseFirestoreException error) {
        t_2 querySnapshot = (t_2) value;
        if (error != null) {
            Log.w("GoodsLivePriceAdapter", "Listen failed.", error);
        } else if (querySnapshot != null && !querySnapshot.isEmpty()) {
            Buy buy = ((ma.c_2) querySnapshot.c().get(0)).b.f(Buy.class);
            holder.bestBuyPrice.setText("₹ " + String.format("%.0f", buy.getBidPrice()));
        } else {
            holder.bestBuyPrice.setText("---");
        }
    }
}
