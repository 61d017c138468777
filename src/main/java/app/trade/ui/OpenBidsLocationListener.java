/*
 * Handles the location query for the open bids screen. It takes the first returned document as a
 * Location, then requests the goods document named by the fragment's trade category, attaching
 * OpenBidsGoodsCompleteListener to finish the flow. The request is sent only while the open bids
 * screen is the current navigation destination. The fragment, its buttons and its idle flag are
 * shared with that follow-up listener.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.trade.OpenBidsFragment;

public final class OpenBidsLocationListener implements OnSuccessListener {
        public final OpenBidsFragment fragment;

    /**
     * Tab index that selects which button the cleanup re-enables: 2 for buy, 3 for sell.
     */
    public final int tabIndex;

    public OpenBidsLocationListener(OpenBidsFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onSuccess(Object result) {
        QuerySnapshot queryResult = (QuerySnapshot) result;
        if (queryResult != null) {
            // Only the first document is used, and only if the snapshot holds at least one.
            if (queryResult.size() > 0) {
                if (queryResult.getDocuments().get(0) != null) {
                    Location location = queryResult.getDocuments().get(0).toObject(Location.class);
                    if (location != null) {
                        if (fragment.navController != null) {
                            if (fragment.navController.getCurrentDestination() != null) {
                                // Only continue while the open bids screen is still shown
                                if (fragment.navController.getCurrentDestination().getId()
                                        == R.id.openBidsFragment) {
                                    // The goods document id is the fragment's tradeCategory. The
                                    // follow-up listener receives this listener and the resolved
                                    // location.
                                    fragment.firestore.collection("goods")
                                            .document(fragment.tradeCategory)
                                            .get()
                                            .addOnCompleteListener(new OpenBidsGoodsCompleteListener(this, location));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs right after the goods request is sent, before its result arrives. The button and
        // idle flag are therefore reset here and again by OpenBidsGoodsCompleteListener.
        if (tabIndex == 2) {
            fragment.buyButton.setEnabled(true);
        } else if (tabIndex == 3) {
            fragment.sellButton.setEnabled(true);
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.isIdle = true;
    }
}
