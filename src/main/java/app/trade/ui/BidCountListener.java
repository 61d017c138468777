/*
 * Writes a demand quantity into the trade fragment's demandCount view whenever a value arrives,
 * ignoring the error argument and leaving the text unchanged on null.
 */
package app.trade.ui;

import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class BidCountListener implements com.google.firebase.firestore.EventListener {

    public final TradeFragment fragment;

    public BidCountListener(final TradeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void b(final Object o,
                    final com.google.firebase.firestore.FirebaseFirestoreException error) {

        final Double demandQty = (Double) o;
        if (demandQty != null) {
            // Negatives are clamped to zero and the value is printed with no decimals. For
            // example, -2.0 shows as 0 and 7.4 shows as 7.
            Double demandCount = demandQty < 0.0 ? 0.0 : demandQty;
            fragment.demandCount.setText(String.format("%.0f", demandCount));
        }
    }
}
