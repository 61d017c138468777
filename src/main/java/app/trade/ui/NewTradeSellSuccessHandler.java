/*
 * After the sell write succeeds, changes the supply counter by the difference in offered quantity.
 * It then navigates to the tick animation for the fragment's trade type and restores back
 * navigation, the progress bar and the trade button.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class NewTradeSellSuccessHandler implements com.google.android.gms.tasks.OnSuccessListener {
  public final NewTradeSellCallback sellCallback;

  @Override
  public final void c(Object o) {
    // Only the difference is applied. An offer raised from 40 to 55 increments by 15, and one
    // lowered to 30 increments by -10.
    sellCallback.fragment.supplyRef.increment(
        sellCallback.sell.getOfferedQuantity() - sellCallback.fragment.existingSell.getOfferedQuantity());
    NewTradeFragment.navigateToTickAnimation(sellCallback.fragment, sellCallback.fragment.tradeType);
    sellCallback.fragment.canNavigateBack = true;
    sellCallback.fragment.progressBar.setVisibility(View.GONE);
    sellCallback.fragment.tradeButton.setEnabled(true);
  }

  public NewTradeSellSuccessHandler(NewTradeSellCallback sellCallback) {
    this.sellCallback = sellCallback;
  }
}
