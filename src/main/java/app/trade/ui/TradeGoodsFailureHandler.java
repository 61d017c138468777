package app.trade.ui;

import android.view.View;

/**
 * On a failed goods lookup, only the progress bar is hidden; nothing else is reset.
 */
public final class TradeGoodsFailureHandler implements com.google.android.gms.tasks.OnFailureListener {
  public final TradeGoodsLoadCallback loader;

  @Override
  public final void a(Exception e) {
    loader.fragment.progressBar.setVisibility(View.GONE);
  }

  public TradeGoodsFailureHandler(TradeGoodsLoadCallback loader) {
    this.loader = loader;
  }
}
