/*
 * When a new-trade task fails, shows an error snackbar anchored to the trade button. It then
 * allows back navigation again, hides the progress bar and re-enables the trade button.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class NewTradeFailureHandler implements com.google.android.gms.tasks.OnFailureListener {
  public final NewTradeFragment tradeFragment;

  @Override
  public final void a(Exception e) {
    // Errors while showing the snackbar are swallowed, for example requireView throwing when the
    // fragment has no view, so the state below is still restored.
    try {
      Snackbar.make(tradeFragment.requireView(),
          tradeFragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT)
          .setAnchorView(tradeFragment.tradeButton).show();
    } catch (Exception ignored) {
    }
    tradeFragment.canNavigateBack = true;
    tradeFragment.progressBar.setVisibility(View.GONE);
    tradeFragment.tradeButton.setEnabled(true);
  }

  public NewTradeFailureHandler(NewTradeFragment tradeFragment) {
    this.tradeFragment = tradeFragment;
  }
}
