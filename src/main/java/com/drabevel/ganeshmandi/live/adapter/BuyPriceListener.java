/*
 * Shows the best buy price in one live-price row each time a query result arrives: an error is
 * only logged, a null or empty snapshot shows "---", and otherwise the first document's bid price
 * is shown in whole rupees.
 */
package com.drabevel.ganeshmandi.live.adapter;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.model.Buy;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.QuerySnapshot;

public final class BuyPriceListener implements EventListener {

    public final GoodsLivePriceAdapter.LivePriceViewHolder holder;

    public BuyPriceListener(GoodsLivePriceAdapter.LivePriceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void b(Object value, FirebaseFirestoreException error) {
        // The cast runs before the error check, so the value must be a QuerySnapshot or null even
        // when an error comes with it.
        QuerySnapshot querySnapshot = (QuerySnapshot) value;
        if (error != null) {
            // On error the row keeps whatever text it already showed.
            Log.w("GoodsLivePriceAdapter", "Listen failed.", error);
        } else if (querySnapshot != null && !querySnapshot.isEmpty()) {
            Buy buy = ((com.google.firebase.firestore.QueryDocumentSnapshot) querySnapshot.iterator().next()).f(Buy.class);
            // Only the first document counts, so the query's order decides the best bid; %.0f
            // rounds half up, e.g. 1234.5 shows as "₹ 1235".
            holder.bestBuyPrice.setText("₹ " + String.format("%.0f", buy.getBidPrice()));
        } else {
            holder.bestBuyPrice.setText("---");
        }
    }
}
