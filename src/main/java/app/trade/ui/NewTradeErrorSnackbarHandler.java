package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

// Failure of the look-up of my open buys of the same commodity and market: the error, and the screen usable again.
public final class NewTradeErrorSnackbarHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final NewTradeFragment fragment;

    public NewTradeErrorSnackbarHandler(NewTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e) {
        try {
            Snackbar snackbar = Snackbar.n(fragment.requireView(), fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.i(fragment.tradeButton);
            snackbar.o();
        } catch (Exception ignored) {
        }
        fragment.canNavigateBack = true;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.tradeButton.setEnabled(true);
    }
}
