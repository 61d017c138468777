package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.trade.LocationCatalogueSuccessListener;
import com.drabevel.ganeshmandi.trade.TradeFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.ArrayList;

public final class TradeGoodsLoadCallback implements g7.h_2 {
  public final TradeFragment fragment;

  @Override
  public final void c(Object o) {
    ma.t_2 result = (ma.t_2) o;
    if (result.isEmpty()) {
      fragment.progressBar.setVisibility(View.GONE);
    } else {
      Location loc = ((ma.g_2) ((ArrayList) result.f()).get(0)).f(Location.class);
      FirebaseProvider.getFirestore().a("goods")
          .t("goodsCd", fragment.buy.getGoodsCd())
          .f()
          .g(new LocationCatalogueSuccessListener(this, loc))
          .e(new TradeGoodsFailureHandler(this));
    }
  }

  public TradeGoodsLoadCallback(TradeFragment fragment) {
    this.fragment = fragment;
  }
}
