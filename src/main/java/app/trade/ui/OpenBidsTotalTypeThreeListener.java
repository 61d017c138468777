/*
 * Listens for a Double total and shows it in the open bids label, but only while the fragment's
 * trade mode is 3.
 */
package app.trade.ui;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.OpenBidsFragment;

public final class OpenBidsTotalTypeThreeListener implements EventListener<Double> {
    public final OpenBidsFragment fragment;

    public OpenBidsTotalTypeThreeListener(OpenBidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Double result, FirebaseFirestoreException error) {
        // A null value, such as arrives with an error, a negative value, or any other mode leaves
        // the label unchanged. Otherwise 12.6 is rounded by "%.0f" in the default locale to "13",
        // giving the open bids label text followed by " (13)".
        if (result != null && result >= 0 && fragment.tradeMode == 3) {
            fragment.openBidLabel.setText((fragment.context.getString(R.string.open_bids_label) + " (" + String.format("%.0f", result) + ")"));
        }
    }
}
