/*
 * Mirrors live changes of one Firestore sell document onto a SellTradeAdapter row. Each event
 * yields a Sell, whose status code chooses the tradeProgress colour and value. goodsTradeQuantity
 * is then rewritten as traded over offered quantity.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Sell;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;

public final class SellTradeListener implements EventListener {
    public final SellTradeAdapter.TradeViewHolder adapter;
    public final Context context;

    public SellTradeListener(SellTradeAdapter.TradeViewHolder adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }


    @Override
    public void b(Object o, @Nullable FirebaseFirestoreException e) {
        DocumentSnapshot snapshot = (DocumentSnapshot) o;
        // A listen error returns here before any view is touched.
        if (e != null) {
            Log.w("SellTradeAdapter", "Listen failed ", e);
            return;
        }
        if (snapshot != null && snapshot.a()) {
            Sell sell = snapshot.f(Sell.class);
            if (sell != null) {
                // For 22, 21, 12 and 13 the value is always 100 and only the colour differs; 12
                // and 13 share red_sindoor. Other codes skip the indicator entirely.
                if (sell.getStatus() == 22) {
                    adapter.tradeProgress.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.orange_deep));
                    adapter.tradeProgress.b(100, true);
                } else if (sell.getStatus() == 21) {
                    adapter.tradeProgress.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.green_dark));
                    adapter.tradeProgress.b(100, true);
                } else if (sell.getStatus() == 12) {
                    adapter.tradeProgress.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.red_sindoor));
                    adapter.tradeProgress.b(100, true);
                } else if (sell.getStatus() == 13) {
                    adapter.tradeProgress.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.red_sindoor));
                    adapter.tradeProgress.b(100, true);
                } else if (sell.getStatus() == 1) {
                    adapter.tradeProgress.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.green_dark));
                    // Status 1 sends traded over offered quantity as a percentage, truncated by
                    // the int cast. For example, 45 of 60 gives 75, and 10 of 30 gives 33.33...,
                    // sent as 33. An offered quantity of 0 makes the floating-point division
                    // Infinity or NaN.
                    adapter.tradeProgress.b((int) (sell.getTradedQuantity() / sell.getOfferedQuantity() * 100), true);
                }
                // %.0f rounds each quantity to a whole number, so 10.0 and 30.0 print as "10/30
                // traded".
                adapter.goodsTradeQuantity.setText(String.format("%.0f", sell.getTradedQuantity()) + "/" + String.format("%.0f", sell.getOfferedQuantity()) + " traded");

            }
        } else {
            Log.w("SellTradeAdapter", "error");
        }
    }
}
