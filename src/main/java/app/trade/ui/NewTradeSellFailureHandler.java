/*
 * When the sell write fails, shows an error snackbar anchored to the trade button on the fragment
 * held by the callback. It then allows back navigation again, hides the progress bar and
 * re-enables the trade button.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

public final class NewTradeSellFailureHandler implements com.google.android.gms.tasks.OnFailureListener {
  public final NewTradeSellCallback sellCallback;

  @Override
  public final void a(Exception e) {
    // Snackbar failures are swallowed so that the restore below always runs.
    try {
      Snackbar.make(sellCallback.fragment.requireView(),
          sellCallback.fragment.context.getResources().getString(R.string.error),
          Snackbar.LENGTH_SHORT).setAnchorView(sellCallback.fragment.tradeButton).show();
    } catch (Exception ignored) {
    }
    sellCallback.fragment.canNavigateBack = true;
    sellCallback.fragment.progressBar.setVisibility(View.GONE);
    sellCallback.fragment.tradeButton.setEnabled(true);
  }

  public NewTradeSellFailureHandler(NewTradeSellCallback sellCallback) {
    this.sellCallback = sellCallback;
  }
}
