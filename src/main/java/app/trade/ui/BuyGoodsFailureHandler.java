/*
 * Hides the trade fragment's progress bar, reached through the TradeBuyLoadCallback, when the
 * goods query that callback starts fails; the exception itself is ignored.
 */
package app.trade.ui;

import android.view.View;

public final class BuyGoodsFailureHandler implements com.google.android.gms.tasks.OnFailureListener {
  public final TradeBuyLoadCallback callback;

  @Override
  public final void a(Exception e) {
    callback.fragment.progressBar.setVisibility(View.GONE);
  }

  public BuyGoodsFailureHandler(TradeBuyLoadCallback callback) {
    this.callback = callback;
  }
}
