/*
 * Keeps the trade screen's buy summary in step with a Firestore document. Each snapshot is read as
 * a Buy and turned into a status line with traded, bid and pending quantities. Its status code
 * also picks the labels of the primary and secondary buttons, and is stored in fragment.buyState
 * for other fragment code to read. A null snapshot, or one that yields no Buy, changes nothing.
 * The exception argument is never examined, so an error event leaves the screen as it was.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class BuyStatusListener implements com.google.firebase.firestore.EventListener {
    public final TradeFragment fragment;

    @Override
    public final void b(Object obj, com.google.firebase.firestore.FirebaseFirestoreException firebaseFirestoreException) {
        com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) obj;
        if (documentSnapshot != null) {
            Buy buy = (Buy) documentSnapshot.f(Buy.class);
            if (buy != null) {
                // The title shows the fragment's calendar time, not a time taken from the
                // document.
                this.fragment.itemTitleNow.setText(this.fragment.dateFormat.format(this.fragment.calendar.getTime()));
                StringBuilder sb = new StringBuilder();
                sb.append(this.fragment.context.getResources().getString(R.string.bid_status));
                sb.append(':');
                sb.append(' ');
                // Status codes map as 1 open, 13 expired, 12 cancelled, and 21 or 22 closed; any
                // other code prints the literal "unknown".
                if (buy.getStatus() == 1) {
                    sb.append(this.fragment.getResources().getString(R.string.OPEN));
                } else if (buy.getStatus() == 13) {
                    sb.append(this.fragment.getResources().getString(R.string.EXPIRED));
                } else if (buy.getStatus() == 12) {
                    sb.append(this.fragment.getResources().getString(R.string.CANCELLED));
                } else if (buy.getStatus() == 21 || buy.getStatus() == 22) {
                    sb.append(this.fragment.getResources().getString(R.string.CLOSED));
                } else {
                    sb.append("unknown");
                }
                sb.append(". ");
                // "%.0f" rounds to whole quintals, so 12.6 traded of 50 bid with 37.4 pending
                // reads "13/50 quintals ... 37 quintals", and the shown numbers may not add up.
                sb.append(String.format("%.0f", new Object[]{Double.valueOf(buy.getTradedQuantity())}));
                sb.append('/');
                sb.append(String.format("%.0f", new Object[]{Double.valueOf(buy.getBidQuantity())}));
                sb.append(' ');
                sb.append("quintals");
                sb.append(' ');
                sb.append(this.fragment.context.getResources().getString(R.string.traded));
                sb.append('.');
                sb.append(' ');
                sb.append(this.fragment.context.getResources().getString(R.string.pending));
                sb.append(' ');
                sb.append(String.format("%.0f", new Object[]{Double.valueOf(buy.getPendingQuantity())}));
                sb.append(' ');
                sb.append("quintals");
                this.fragment.itemSubtitleNow.setText(sb.toString());
                this.fragment.buyState = buy.getStatus();
                // An open bid (1) chooses by progress: nothing traded offers modify and cancel,
                // while a partial trade offers view deal and cancel. Closed bids offer view deal,
                // then trade again. Cancelled or expired bids offer only trade again. Codes
                // outside these leave both buttons untouched.
                if (this.fragment.buyState != 1) {
                    if (this.fragment.buyState == 12 || this.fragment.buyState == 13) {
                        this.fragment.primaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_TRADE_AGAIN_BUY));
                        this.fragment.secondaryButton.setVisibility(View.GONE);
                    } else if (this.fragment.buyState == 21 || this.fragment.buyState == 22) {
                        this.fragment.primaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_VIEW_DEAL));
                        this.fragment.secondaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_TRADE_AGAIN_BUY));
                    }
                } else if (buy.getTradedQuantity() == 0.0d) {
                    this.fragment.primaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_MODIFY));
                    this.fragment.secondaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_CANCEL));
                } else {
                    this.fragment.primaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_VIEW_DEAL));
                    this.fragment.secondaryButton.setText(this.fragment.context.getResources().getString(R.string.button_text_CANCEL));
                }
            }
        }
    }

    public BuyStatusListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }
}
