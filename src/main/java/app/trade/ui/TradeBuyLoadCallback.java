package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.trade.LocationCatalogueOwnerSuccessListener;
import com.drabevel.ganeshmandi.trade.TradeFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.ArrayList;

public final class TradeBuyLoadCallback implements g7.h_2 {
  public final TradeFragment fragment;
  public final String buyId;
  public final Buy buy;

  @Override
  public final void c(Object o) {
    ma.t_2 result = (ma.t_2) o;
    if (result.isEmpty()) {
      fragment.progressBar.setVisibility(View.GONE);
    } else {
      final Location loc = ((ma.g_2) ((ArrayList) result.f()).get(0)).f(Location.class);
      FirebaseProvider.getFirestore()
          .a("goods")
          .t("goodsCd", fragment.buy.getGoodsCd())
          .f()
          .g(new LocationCatalogueOwnerSuccessListener(this, loc))
          .e(new BuyGoodsFailureHandler(this));
    }
  }

  public TradeBuyLoadCallback(TradeFragment fragment, String buyId, Buy buy) {
    this.fragment = fragment;
    this.buyId = buyId;
    this.buy = buy;
  }
}
