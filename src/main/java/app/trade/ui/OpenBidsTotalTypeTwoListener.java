/*
 * Listens for a Double total and shows it in the open bids label, but only while the fragment's
 * trade mode is 2.
 */
package app.trade.ui;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.OpenBidsFragment;

public final class OpenBidsTotalTypeTwoListener implements EventListener<Double> {
    public final OpenBidsFragment fragment;

    public OpenBidsTotalTypeTwoListener(OpenBidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Double result, FirebaseFirestoreException error) {
        // Skips null values, negative values and any mode other than 2. For example, 4.0 is
        // formatted by "%.0f" to "4" and shown as the label text plus " (4)".
        if (result != null && result >= 0 && this.fragment.tradeMode == 2) {
            this.fragment.openBidLabel.setText((this.fragment.context.getString(R.string.open_bids_label) + " (" + String.format("%.0f", result) + ")"));
        }
    }
}
