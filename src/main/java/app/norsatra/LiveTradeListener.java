/*
 * Fills the fragment's live price, price change, change percent and timestamp views from one
 * Firestore document mapped to Live. Values are rounded to two decimals and formatted through a
 * single NumberFormat. A missing document or a non-positive price puts "---" in the price view
 * only. Errors are logged, and nothing is drawn while the fragment has no context.
 */
package app.norsatra;

import common.TextUtils2;

import android.util.Log;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.live.NorsaTraV2Fragment;
import com.drabevel.ganeshmandi.model.Live;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class LiveTradeListener implements EventListener {
    public final NorsaTraV2Fragment fragment;

    @Override // com.google.firebase.firestore.EventListener
    public final void onSnapshot(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
        if (firebaseFirestoreException != null) {
            Log.w("GoodLiveV2Fragment", "Listen failed ", firebaseFirestoreException);
        } else if (this.fragment.getContext() != null) {
            double price = 0.0d;
            double change = 0.0d;
            double changePercent;
            Date date = null;
            // A null or absent document leaves price at 0, so the price check below shows "---".
            if (documentSnapshot == null || !documentSnapshot.exists()) {
                changePercent = 0.0d;
            } else {
                Live live = documentSnapshot.toObject(Live.class);
                double liveTradePrice = live.getLiveTradePrice();
                // Rounding multiplies by 100, rounds to a long and divides back: 123.456 becomes
                // 12345.6, then 12346, then 123.46.
                price = Math.round(liveTradePrice * 100.0d) / 100.0d;
                change = Math.round(live.getPriceChange() * 100.0d) / 100.0d;
                changePercent = Math.round(live.getPriceChangePercent() * 100.0d) / 100.0d;
                date = live.getLastDealTimestamp();
            }
            NumberFormat numberFormat = androidx.activity.result.d_2.g("#", 2);
            // Returning here leaves priceChange, priceChangePercent and timestamp holding whatever
            // they showed before.
            if (price <= 0.0d) {
                this.fragment.livePrice.setText("---");
                return;
            }
            TextView priceView = this.fragment.livePrice;
            StringBuilder priceBuilder = TextUtils2.newBuilder("\u20b9 ");
            priceBuilder.append(numberFormat.format(price));
            // The bid unit from the fragment's catalogueItem is appended straight after the
            // number, with no separator added here.
            priceBuilder.append(this.fragment.catalogueItem.getBidUnit());
            priceView.setText(priceBuilder.toString());
            TextView changeView = this.fragment.priceChange;
            StringBuilder changeBuilder = TextUtils2.newBuilder("(");
            changeBuilder.append(numberFormat.format(change));
            changeBuilder.append(")");
            changeView.setText(changeBuilder.toString());
            // A change of exactly zero sets no color, so the view keeps its previous green or red.
            if (change > 0.0d) {
                this.fragment.priceChange.setTextColor(this.fragment.requireContext().getResources().getColor(R.color.green_dark));
            } else if (change < 0.0d) {
                this.fragment.priceChange.setTextColor(this.fragment.requireContext().getResources().getColor(R.color.red_sindoor));
            }
            TextView percentView = this.fragment.priceChangePercent;
            StringBuilder percentBuilder = TextUtils2.newBuilder("(");
            percentBuilder.append(numberFormat.format(changePercent));
            percentBuilder.append("%)");
            percentView.setText(percentBuilder.toString());
            if (changePercent > 0.0d) {
                this.fragment.priceChangePercent.setTextColor(this.fragment.requireContext().getResources().getColor(R.color.green_dark));
            } else if (changePercent < 0.0d) {
                this.fragment.priceChangePercent.setTextColor(this.fragment.requireContext().getResources().getColor(R.color.red_sindoor));
            }
            // The pattern gives a weekday abbreviation, day, month, year and 12-hour time with an
            // AM/PM marker, using the default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, dd MMM yyyy h:mm a");
            if (date != null) {
                this.fragment.timestamp.setText(simpleDateFormat.format(date));
            } else {
                this.fragment.timestamp.setText("---");
            }
        }
    }

    public LiveTradeListener(NorsaTraV2Fragment fragment) {
        this.fragment = fragment;
    }
}
