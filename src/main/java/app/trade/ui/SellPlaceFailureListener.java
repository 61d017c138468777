/*
 * Handles a failed write of a new sell started by SellPlaceResultListener. It logs the message,
 * tries an error snackbar, then restores the new-trade screen so the user can try again.
 */
package app.trade.ui;

import android.view.View;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

public final class SellPlaceFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final SellPlaceResultListener parent;

    @Override
    public final void a(Exception exc) {
        Log.d("NewTradeFragment", "onFailure: 5 " + exc.getMessage());
        try {
            Snackbar snackbar = Snackbar.n(this.parent.fragment.requireView(), this.parent.fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.i(this.parent.fragment.tradeButton);
            snackbar.o();
        } catch (Exception unused) {
        }
        // Exceptions from the snackbar are swallowed, so these always run: back navigation is
        // allowed again, the spinner is hidden and the trade button is re-enabled.
        this.parent.fragment.canNavigateBack = true;
        this.parent.fragment.progressBar.setVisibility(View.GONE);
        this.parent.fragment.tradeButton.setEnabled(true);
    }

    public SellPlaceFailureListener(SellPlaceResultListener sellPlaceResultListener) {
        this.parent = sellPlaceResultListener;
    }
}
