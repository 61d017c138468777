/*
 * Renders the trade fragment's live panel from a single document snapshot: last deal price,
 * absolute change, percent change and last deal time. An error is logged and leaves the views
 * untouched. Values read from the document are rounded to two decimals. If there is no usable
 * document, the price is not positive, or the fragment has no context, only the price text is
 * reset to dashes.
 */
package app.trade.ui;

import android.util.Log;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.trade.TradeFragment;

import java.text.DecimalFormat;
import java.util.Date;

public final class LiveTradeListener implements com.google.firebase.firestore.EventListener {

    public final TradeFragment fragment;

    public LiveTradeListener(final TradeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void b(final Object o,
                    final com.google.firebase.firestore.FirebaseFirestoreException error) {

        final com.google.firebase.firestore.DocumentSnapshot liveDocument = (com.google.firebase.firestore.DocumentSnapshot) o;
        if (error != null) {
            Log.w("TradeFragment", "Listen failed ", error);
            return;
        }
        // These defaults stay in place when the snapshot is null or the check on it fails. A 0.0
        // price then routes to the dashes branch below.
        double lastDealPrice = 0.0;
        double priceChange = 0.0;
        double priceChangePercent = 0.0;
        Date lastDealTimestamp = null;

        if (liveDocument != null && liveDocument.a()) {
            Live liveObj = liveDocument.f(Live.class);

            // Rounds to two decimals by scaling up, rounding and scaling back: 123.456 becomes
            // round(12345.6) = 12346, then 123.46.
            lastDealPrice = Math.round(liveObj.getLiveTradePrice() * 100.0) / 100.0;
            priceChange = Math.round(liveObj.getPriceChange() * 100.0) / 100.0;
            priceChangePercent = Math.round(liveObj.getPriceChangePercent() * 100.0) / 100.0;
            lastDealTimestamp = liveObj.getLastDealTimestamp();
        }
        // Pattern # with at most two fraction digits drops trailing zeros, so 123.40 prints as
        // 123.4 and 120.0 prints as 120.
        final DecimalFormat decimalFormat = new DecimalFormat("#");
        decimalFormat.setMaximumFractionDigits(2);

        // A context is required because the colour lookups below need one. A positive price with a
        // null context also falls through to the dashes branch.
        if (lastDealPrice > 0.0 && this.fragment.getContext() != null) {
            // Live Price
            this.fragment.livePrice.setText(new StringBuilder("\u20b9 ").append(decimalFormat.format(lastDealPrice)).toString());

            // Change Price
            this.fragment.changePrice.setText(new StringBuilder("(").append(decimalFormat.format(priceChange)).append(")").toString());
            // Rises use green_dark and falls use red_sindoor. A zero change sets no colour, so the
            // view keeps whichever colour an earlier update gave it.
            if (priceChange > 0.0) {
                this.fragment.changePrice.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(this.fragment.getContext(), R.color.green_dark));
            } else if (priceChange < 0.0) {
                this.fragment.changePrice.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(this.fragment.getContext(), R.color.red_sindoor));
            }

            // Price Change %
            this.fragment.changePricePercent.setText(new StringBuilder("(").append(decimalFormat.format(priceChangePercent)).append(
                    "%)").toString());
            // Same rule for the percent text: zero leaves the previous colour in place.
            if (priceChangePercent > 0.0) {
                this.fragment.changePricePercent.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(this.fragment.getContext(), R.color.green_dark));
            } else if (priceChangePercent < 0.0) {
                this.fragment.changePricePercent.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(this.fragment.getContext(), R.color.red_sindoor));
            }

            // Last Deal Timestamp
            if (lastDealTimestamp != null) {
                // Formatted with the fragment's shared dateFormat, so the time pattern is decided
                // there.
                this.fragment.liveTimestamp.setText(this.fragment.dateFormat.format(lastDealTimestamp));
            } else {
                this.fragment.liveTimestamp.setText("---");
            }
        } else {
            // Only livePrice is reset. The change, percent and timestamp views keep their previous
            // text and colour.
            this.fragment.livePrice.setText("---");
        }
    }
}
