package app.trade.ui;

import android.view.View;

public final class TradeGoodsFailureHandler implements g7.g_2 {
  public final TradeGoodsLoadCallback loader;

  @Override
  public final void a(Exception e) {
    loader.fragment.progressBar.setVisibility(View.GONE);
  }

  public TradeGoodsFailureHandler(TradeGoodsLoadCallback loader) {
    this.loader = loader;
  }
}
