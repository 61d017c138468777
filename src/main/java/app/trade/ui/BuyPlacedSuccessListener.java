/*
 * Runs when c receives the result that BuyQueryListener's write chain hands to this listener. It
 * calls increment on the fragment's demandRef with the bid quantity and on buyersRef with 1.0,
 * then starts the tick animation. Finally it restores back navigation, hides the progress bar and
 * re-enables the trade button.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class BuyPlacedSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.DocumentReference> {
    public final BuyQueryListener callback;

    public BuyPlacedSuccessListener(BuyQueryListener callback) {
        this.callback = callback;
    }

    @Override
    public void c(com.google.firebase.firestore.DocumentReference result) {
        callback.fragment.demandRef.increment(callback.buy.getBidQuantity());
        callback.fragment.buyersRef.increment(1.0);
        NewTradeFragment.navigateToTickAnimation(callback.fragment, callback.fragment.tradeType);
        callback.fragment.canNavigateBack = true;
        callback.fragment.progressBar.setVisibility(View.GONE);
        callback.fragment.tradeButton.setEnabled(true);
    }
}
