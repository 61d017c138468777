package com.drabevel.ganeshmandi.trade;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Sell;

import ma.g_2;

public final class TradeSellSuccessListener implements g7.h_2 {
    public final TradeFragment fragment;

    public TradeSellSuccessListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Object result) {
        Sell sell = ((g_2) result).f(Sell.class);
        if (this.fragment.navController != null && this.fragment.navController.f() != null && this.fragment.navController.f().F == R.id.tradeFragment) {
            this.fragment.navController.m(new TradeFragmentDirections.ActionTradeFragmentToGoodsActualImagesFragment(null, this.fragment.sellId, null, sell));
        }
        this.fragment.progressBar.setVisibility(8);
    }
}
