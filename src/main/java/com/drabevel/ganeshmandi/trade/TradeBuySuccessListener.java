/*
 * Reads a Buy from the DocumentSnapshot result. Only while navController.f().F equals
 * R.id.tradeFragment, it passes navController.m a goods actual images action carrying the
 * fragment's buyId and that Buy, with both sell slots null.
 */
package com.drabevel.ganeshmandi.trade;

import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;

import com.google.firebase.firestore.DocumentSnapshot;

public final class TradeBuySuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final TradeFragment fragment;

    public TradeBuySuccessListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Object result) {
        Buy buy = ((DocumentSnapshot) result).f(Buy.class);
        if (this.fragment.navController != null && this.fragment.navController.f() != null && this.fragment.navController.f().F == R.id.tradeFragment) {
            this.fragment.navController.m(new TradeFragmentDirections.ActionTradeFragmentToGoodsActualImagesFragment(this.fragment.buyId, null, buy, null));
        }
        // The progress bar is hidden whether or not navigation happens.
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
