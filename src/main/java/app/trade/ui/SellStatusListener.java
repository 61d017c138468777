/*
 * Keeps the trade screen's sell summary in step with a Firestore document. Each snapshot is read
 * as a Sell and turned into a status line with traded, offered and pending quantities. Its status
 * code also picks the labels of the primary and secondary buttons, and is stored in
 * fragment.sellState for other fragment code to read. A null snapshot, or one that yields no Sell,
 * changes nothing. The exception argument is never examined, so an error event leaves the screen
 * as it was.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class SellStatusListener implements com.google.firebase.firestore.EventListener {
    public final TradeFragment fragment;

    @Override
    public final void b(Object obj, com.google.firebase.firestore.FirebaseFirestoreException firebaseFirestoreException) {
        com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) obj;
        if (documentSnapshot != null) {
            Sell sell = (Sell) documentSnapshot.f(Sell.class);
            if (sell != null) {
                // The title shows the fragment's calendar time, not a time taken from the
                // document.
                this.fragment.itemTitleNow.setText(this.fragment.dateFormat.format(this.fragment.calendar.getTime()));
                StringBuilder sb = new StringBuilder();
                sb.append(this.fragment.context.getResources().getString(R.string.bid_status));
                sb.append(": ");
                // Status codes map as 1 open, 13 expired, 12 cancelled, and 21 or 22 closed; any
                // other code prints the literal "unknown".
                if (sell.getStatus() == 1) {
                    sb.append(this.fragment.getResources().getString(R.string.OPEN));
                } else if (sell.getStatus() == 13) {
                    sb.append(this.fragment.getResources().getString(R.string.EXPIRED));
                } else if (sell.getStatus() == 12) {
                    sb.append(this.fragment.getResources().getString(R.string.CANCELLED));
                } else if (sell.getStatus() == 21 || sell.getStatus() == 22) {
                    sb.append(this.fragment.getResources().getString(R.string.CLOSED));
                } else {
                    sb.append("unknown");
                }
                sb.append(". ");
                // "%.0f" rounds to whole quintals, so 12.6 traded of 50 offered with 37.4 pending
                // reads "13/50 quintals ... 37 quintals", and the shown numbers may not add up.
                sb.append(String.format("%.0f", new Object[]{Double.valueOf(sell.getTradedQuantity())}));
                sb.append('/');
                sb.append(String.format("%.0f", new Object[]{Double.valueOf(sell.getOfferedQuantity())}));
                sb.append(' ');
                sb.append("quintals");
                sb.append(' ');
                sb.append(this.fragment.context.getResources().getString(R.string.traded));
                sb.append('.');
                sb.append(' ');
                sb.append(this.fragment.context.getResources().getString(R.string.pending));
                sb.append(' ');
                sb.append(String.format("%.0f", new Object[]{Double.valueOf(sell.getPendingQuantity())}));
                sb.append(' ');
                sb.append("quintals");
                this.fragment.itemSubtitleNow.setText(sb.toString());
                this.fragment.sellState = sell.getStatus();
                // An open offer (1) chooses by progress: nothing traded offers modify and cancel,
                // while a partial trade offers view deal and cancel. Closed offers show view deal,
                // then trade again. Cancelled or expired offers show only trade again. Codes
                // outside these leave both buttons untouched.
                if (this.fragment.sellState != 1) {
                    if (this.fragment.sellState == 12 || this.fragment.sellState == 13) {
                        this.fragment.primaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_TRADE_AGAIN_SELL));
                        this.fragment.secondaryButton.setVisibility(View.GONE);
                    } else if (this.fragment.sellState == 21 || this.fragment.sellState == 22) {
                        this.fragment.primaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_VIEW_DEAL));
                        this.fragment.secondaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_TRADE_AGAIN_SELL));
                    }
                } else if (sell.getTradedQuantity() == 0.0d) {
                    this.fragment.primaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_MODIFY));
                    this.fragment.secondaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_CANCEL));
                } else {
                    this.fragment.primaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_VIEW_DEAL));
                    this.fragment.secondaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_CANCEL));
                }
            }
        }
    }

    public SellStatusListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }
}
