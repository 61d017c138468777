/*
 * Turns a seller count from a Firestore EventListener callback into the fragment's
 * sellersCountText label, and switches that label, sellerRecycler and sellersContainer together. A
 * count from 1 to 3 is shown as is, and a larger one as "+" followed by the excess. Anything else
 * hides all three views, and a null count changes nothing.
 */
package app.norsatra;

import common.ButtonTextUtils;
import common.TextUtils2;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.live.NorsaTraV2Fragment;

import com.google.firebase.firestore.EventListener;

public final class SellerCountListener implements EventListener {
    public final NorsaTraV2Fragment fragment;

    @Override // com.google.firebase.firestore.EventListener
    public final void onSnapshot(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        Double count = (Double) obj;
        if (count != null) {
            // Above three only the number beyond three is shown, prefixed with "+"
            if (!(count.doubleValue() >= 1.0d && count.doubleValue() <= 3.0d)) {
                // Reached for counts below 1, including 0 and negatives, and also for NaN, since
                // every comparison with NaN is false.
                if (!(count.doubleValue() > 3.0d)) {
                    this.fragment.sellersCountText.setVisibility(View.GONE);
                    this.fragment.sellerRecycler.setVisibility(View.GONE);
                    this.fragment.sellersContainer.setVisibility(View.GONE);
                    return;
                }
                TextView countView = this.fragment.sellersCountText;
                StringBuilder overflowBuilder = TextUtils2.newBuilder("+");
                // Example: a count of 5 gives "+2 " before the seller string resource is added
                // through the fragment's localizedContext.
                overflowBuilder.append(String.format("%.0f", Double.valueOf(count.doubleValue() - 3.0d)));
                overflowBuilder.append(" ");
                countView.setText(ButtonTextUtils.appendString(this.fragment.localizedContext, R.string.seller, overflowBuilder));
                this.fragment.sellersCountText.setVisibility(View.VISIBLE);
                this.fragment.sellerRecycler.setVisibility(View.VISIBLE);
                this.fragment.sellersContainer.setVisibility(View.VISIBLE);
                return;
            }
            // Counts from 1 to 3 keep their own value, so 2.0 is formatted as "2 " with no plus
            // sign.
            TextView countView = this.fragment.sellersCountText;
            StringBuilder countBuilder = new StringBuilder();
            countBuilder.append(String.format("%.0f", count));
            countBuilder.append(" ");
            countView.setText(ButtonTextUtils.appendString(this.fragment.localizedContext, R.string.seller, countBuilder));
            this.fragment.sellersCountText.setVisibility(View.VISIBLE);
            this.fragment.sellerRecycler.setVisibility(View.VISIBLE);
            this.fragment.sellersContainer.setVisibility(View.VISIBLE);
        }
    }

    public SellerCountListener(NorsaTraV2Fragment fragment) {
        this.fragment = fragment;
    }
}
