/*
 * Shows the best sell price on the trade screen from a live query of sells. An error is only
 * logged and no result shows "---". Otherwise each changed document's ask price is written in
 * rupees with two decimals, for example 1234.5 becomes "₹ 1234.50".
 */
package app.trade.ui;

import android.util.Log;

import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class SellListPriceListener implements com.google.firebase.firestore.EventListener {
    public final TradeFragment fragment;

    @Override
    public final void b(Object obj, com.google.firebase.firestore.FirebaseFirestoreException firebaseFirestoreException) {
        com.google.firebase.firestore.QuerySnapshot bidQueryResult = (com.google.firebase.firestore.QuerySnapshot) obj;
        if (firebaseFirestoreException != null) {
            Log.w("TradeFragment", "Listen failed.", firebaseFirestoreException);
        } else if (bidQueryResult == null || bidQueryResult.isEmpty()) {
            this.fragment.bestSellBidPrice.setText("---");
        } else {
            // Each change overwrites the text, so the last change in the batch is what stays
            // shown.
            for (com.google.firebase.firestore.DocumentChange change : bidQueryResult.c()) {
                this.fragment.bestSellBidPrice.setText("\u20b9 " + String.format("%.2f", new Object[]{Double.valueOf(((Sell) change.b.f(Sell.class)).getAskPrice())}));
            }
        }
    }

    public SellListPriceListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }
}
