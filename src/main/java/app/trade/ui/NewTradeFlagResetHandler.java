/*
 * Restores the new trade screen after the buy could not be added. It reaches the fragment through
 * the BuyQueryListener it was built with and tries to show the error snackbar. It then allows back
 * navigation again, hides the progress and re-enables the trade button.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

// Failure of adding the new buy: the error, and the screen usable again.
public final class NewTradeFlagResetHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final BuyQueryListener parent;

    public NewTradeFlagResetHandler(BuyQueryListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {
        // Any exception from building or showing the snackbar is swallowed, so the three resets
        // below still run. For example, requireView throws when the fragment has no view.
        try {
            Snackbar snackbar = Snackbar.n(parent.fragment.requireView(), parent.fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.i(parent.fragment.tradeButton);
            snackbar.o();
        } catch (Exception ignored) {
        }
        parent.fragment.canNavigateBack = true;
        parent.fragment.progressBar.setVisibility(View.GONE);
        parent.fragment.tradeButton.setEnabled(true);
    }
}
