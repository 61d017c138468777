/*
 * Keeps one BuyTradeAdapter row in step with a Firestore document snapshot. On each event it
 * obtains a Buy from the snapshot, uses the status code to pick the colour and value for the row's
 * progressIndicator, and rewrites the traded/bid quantity label.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;

public final class BuyTradeListener implements EventListener {
    public final BuyTradeAdapter.TradeViewHolder adapter;
    public final Context context;

    public BuyTradeListener(BuyTradeAdapter.TradeViewHolder adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }


    @Override
    public void b(Object o, @Nullable FirebaseFirestoreException e) {
        DocumentSnapshot snapshot = (DocumentSnapshot) o;
        // Checked before the snapshot is used, so a failed listen only logs and leaves the row as
        // it was.
        if (e != null) {
            Log.w("BuyTradeAdapter", "Listen failed ", e);
            return;
        }
        if (snapshot != null && snapshot.a()) {
            Buy buy = snapshot.f(Buy.class);
            if (buy != null) {
                // Statuses 22, 21, 12 and 13 all pass 100. A status not listed leaves the
                // indicator untouched, but the label below is still rewritten.
                if (buy.getStatus() == 22) {
                    adapter.progressIndicator.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.orange_deep));
                    adapter.progressIndicator.b(100, true);
                } else if (buy.getStatus() == 21) {
                    adapter.progressIndicator.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.green_dark));
                    adapter.progressIndicator.b(100, true);
                } else if (buy.getStatus() == 12) {
                    adapter.progressIndicator.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.red_sindoor));
                    adapter.progressIndicator.b(100, true);
                } else if (buy.getStatus() == 13) {
                    adapter.progressIndicator.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.red_sindoor));
                    adapter.progressIndicator.b(100, true);
                } else if (buy.getStatus() == 1) {
                    adapter.progressIndicator.setIndicatorColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.green_dark));
                    // Only status 1 passes a computed share: 30 traded of 120 bid gives 30 / 120 *
                    // 100 = 25. The quantities are floating point, as their %.0f formatting shows.
                    // A bid of 0 therefore gives Infinity or NaN, which the int cast turns into
                    // Integer.MAX_VALUE or 0.
                    adapter.progressIndicator.b((int) (buy.getTradedQuantity() / buy.getBidQuantity() * 100), true);
                }
                adapter.quantity.setText(String.format("%.0f", buy.getTradedQuantity()) + "/" + String.format("%.0f", buy.getBidQuantity()) + " traded");
            }
        } else {
            // Reached when the snapshot is null or snapshot.a() is false.
            Log.w("BuyTradeAdapter", "error");
        }
    }
}
