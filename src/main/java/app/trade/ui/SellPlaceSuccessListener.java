/*
 * Runs after the new sell document is added. It increments the fragment's supply counter by the
 * offered quantity and its sellers counter by one. It then uploads each selected image with a
 * value taken from the new document's reference, moves to the tick animation for the fragment's
 * tradeType, and restores the screen.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class SellPlaceSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final SellPlaceResultListener parent;

    @Override
    public final void c(Object obj) {
        com.google.firebase.firestore.DocumentReference sellRef = (com.google.firebase.firestore.DocumentReference) obj;
        this.parent.fragment.supplyRef.increment((double) this.parent.sell.getOfferedQuantity());
        this.parent.fragment.sellersRef.increment(1.0d);
        // Uploads start in list order; an empty selectedImages list uploads nothing.
        for (int i = 0; i < this.parent.fragment.selectedImages.size(); i++) {
            NewTradeFragment.uploadGoodsImage(this.parent.fragment, this.parent.fragment.selectedImages.get(i), sellRef.h());
        }
        NewTradeFragment newTradeFragment = this.parent.fragment;
        NewTradeFragment.navigateToTickAnimation(newTradeFragment, newTradeFragment.tradeType);
        this.parent.fragment.canNavigateBack = true;
        this.parent.fragment.progressBar.setVisibility(View.GONE);
        this.parent.fragment.tradeButton.setEnabled(true);
    }

    public SellPlaceSuccessListener(SellPlaceResultListener sellPlaceResultListener) {
        this.parent = sellPlaceResultListener;
    }
}
