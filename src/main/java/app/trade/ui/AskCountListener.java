/*
 * Writes a supply quantity into the trade fragment's supplyCount view whenever a value arrives,
 * ignoring the error argument and leaving the text unchanged on null.
 */
package app.trade.ui;

import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class AskCountListener implements com.google.firebase.firestore.EventListener {

    public final TradeFragment fragment;

    public AskCountListener(final TradeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void b(final Object o,
                    final com.google.firebase.firestore.FirebaseFirestoreException error) {

        final Double supplyQty = (Double) o;
        if (supplyQty != null) {
            // Negatives are clamped to zero and the value is printed with no decimals. For
            // example, -3.0 shows as 0 and 12.6 shows as 13.
            Double supplyCount = supplyQty < 0.0 ? 0.0 : supplyQty;
            fragment.supplyCount.setText(String.format("%.0f", supplyCount));
        }
    }
}
