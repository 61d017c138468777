/*
 * Displays a Double delivered to the Firestore EventListener callback in the fragment's
 * supplyCount view. A null value leaves the text unchanged, and the error argument is never read.
 */
package app.norsatra;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.live.NorsaTraV2Fragment;

import com.google.firebase.firestore.EventListener;

public final class AskPriceListener implements EventListener {
    public final NorsaTraV2Fragment fragment;

    @Override // com.google.firebase.firestore.EventListener
    public final void onSnapshot(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        Double price = (Double) obj;
        if (price != null) {
            // Negative values are clamped, so -4.2 shows "0"; 17.6 is rounded by %.0f to "18".
            if (price.doubleValue() < 0.0d) {
                price = Double.valueOf(0.0d);
            }
            this.fragment.supplyCount.setText(String.format("%.0f", price));
        }
    }

    public AskPriceListener(NorsaTraV2Fragment fragment) {
        this.fragment = fragment;
    }
}
