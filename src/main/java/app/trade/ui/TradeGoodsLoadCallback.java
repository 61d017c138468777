/*
 * Handles a query made for the trade screen. An empty result just hides the progress bar.
 * Otherwise the first document is read as a Location, and goods matching the fragment's buy
 * goodsCd are queried. The result goes to LocationCatalogueSuccessListener with the location, or
 * to TradeGoodsFailureHandler.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.trade.LocationCatalogueSuccessListener;
import com.drabevel.ganeshmandi.trade.TradeFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.ArrayList;

public final class TradeGoodsLoadCallback implements com.google.android.gms.tasks.OnSuccessListener {
  public final TradeFragment fragment;

  @Override
  public final void c(Object o) {
    com.google.firebase.firestore.QuerySnapshot result = (com.google.firebase.firestore.QuerySnapshot) o;
    if (result.isEmpty()) {
      fragment.progressBar.setVisibility(View.GONE);
    } else {
      // Only the first document is used, and any others are ignored.
      Location loc = ((com.google.firebase.firestore.DocumentSnapshot) ((ArrayList) result.f()).get(0)).f(Location.class);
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
