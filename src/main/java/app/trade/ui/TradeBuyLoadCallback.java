/*
 * Handles a query made for the trade screen. An empty result just hides the progress bar.
 * Otherwise the first document is read as a Location, and goods whose goodsCd matches the
 * fragment's buy are queried. The result is passed, with this callback and the location, to
 * LocationCatalogueOwnerSuccessListener or BuyGoodsFailureHandler.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.trade.LocationCatalogueOwnerSuccessListener;
import com.drabevel.ganeshmandi.trade.TradeFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.ArrayList;

public final class TradeBuyLoadCallback implements com.google.android.gms.tasks.OnSuccessListener {
  public final TradeFragment fragment;
  public final String buyId;
  public final Buy buy;

  @Override
  public final void c(Object o) {
    com.google.firebase.firestore.QuerySnapshot result = (com.google.firebase.firestore.QuerySnapshot) o;
    if (result.isEmpty()) {
      fragment.progressBar.setVisibility(View.GONE);
    } else {
      // Only the first document is used, and any others are ignored.
      final Location loc = ((com.google.firebase.firestore.DocumentSnapshot) ((ArrayList) result.f()).get(0)).f(Location.class);
      // The goods query uses fragment.buy, not this callback's buy field; buyId and buy are not
      // read in this method.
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
