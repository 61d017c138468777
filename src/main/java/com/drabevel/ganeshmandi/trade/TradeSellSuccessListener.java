/*
 * Reads a Sell from the DocumentSnapshot result. Only while navController.f().F equals
 * R.id.tradeFragment, it passes navController.m a goods actual images action carrying the
 * fragment's sellId and that Sell, with both buy slots null.
 */
package com.drabevel.ganeshmandi.trade;

import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Sell;

import com.google.firebase.firestore.DocumentSnapshot;

public final class TradeSellSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final TradeFragment fragment;

    public TradeSellSuccessListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Object result) {
        Sell sell = ((DocumentSnapshot) result).f(Sell.class);
        if (this.fragment.navController != null && this.fragment.navController.f() != null && this.fragment.navController.f().F == R.id.tradeFragment) {
            this.fragment.navController.m(new TradeFragmentDirections.ActionTradeFragmentToGoodsActualImagesFragment(null, this.fragment.sellId, null, sell));
        }
        // The progress bar is hidden whether or not navigation happens.
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
