/*
 * Updates the trade fragment's best buy bid price from a query snapshot of demand entries. An
 * error is logged and the method returns before touching the view. A non-empty snapshot writes a
 * rupee-prefixed price with two decimals, and a null or empty one shows three dashes.
 */
package app.trade.ui;

import android.util.Log;

import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class BidPriceListener implements com.google.firebase.firestore.EventListener {

    public final TradeFragment fragment;

    public BidPriceListener(final TradeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void b(final Object o,
                    final com.google.firebase.firestore.FirebaseFirestoreException error) {

        final com.google.firebase.firestore.QuerySnapshot bidDemandPricesSnapshot = (com.google.firebase.firestore.QuerySnapshot) o;
        if (error != null) {
            Log.w("TradeFragment", "Listen failed.", error);
            return;
        }

        if (bidDemandPricesSnapshot != null && !bidDemandPricesSnapshot.isEmpty()) {
            // Each entry yields a Buy whose bid price is written in turn. When several entries are
            // present, the text left on screen comes from the last one processed.
            for (com.google.firebase.firestore.DocumentChange change : bidDemandPricesSnapshot.c()) {
                Buy demandObj = change.b.f(Buy.class);
                fragment.bestBuyBidPrice.setText(new StringBuilder("\u20b9 ").append(String.format("%.2f", demandObj.getBidPrice())).toString());
            }
        } else {
            fragment.bestBuyBidPrice.setText("---");
        }
    }
}
