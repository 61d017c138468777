/*
 * Handles the read of an existing sell document while a new trade is being placed. The snapshot
 * must be non-null, a() must be true, and the stored Sell must have status 1. Then the outgoing
 * Sell gets a modified-bid notification title, a localized goods name and a localized location,
 * built from the fragment's catalogue item, location and language code. It is written back through
 * snapshot.e(), and the result goes to NewTradeSellSuccessHandler or NewTradeSellFailureHandler.
 * Every other outcome shows an error and restores the screen.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class NewTradeSellCallback implements com.google.android.gms.tasks.OnSuccessListener {
  public final NewTradeFragment fragment;
  /**
   * The Sell to be written. It is changed here before the write, and the success handler later
   * reads its offered quantity.
   */
  public final Sell sell;

  @Override
  public final void c(Object o) {
    com.google.firebase.firestore.DocumentSnapshot snapshot = (com.google.firebase.firestore.DocumentSnapshot) o;
    if (snapshot != null && snapshot.a()) {
      Sell currentSell = snapshot.f(Sell.class);
      // Only status 1 leads to the write; any other status takes the error branch below.
      if (currentSell.getStatus() == 1) {
        // Sell is to be modified
        sell.setNotificationTitleSellModified(fragment.context.getString(R.string.sell) + " | "
            + fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")
                .get(fragment.languageCode)
            + " | " + fragment.context.getResources().getString(R.string.bid_modified));
        sell.setLocaleGoodsName(fragment.catalogueItem
                                    .getCatalogueItemMapTranslated()
                                    .get("goodsName")
                                    .get(fragment.languageCode));
        // Example: area North and district East give "| North, East".
        sell.setLocaleSellLocation(new StringBuilder()
            .append("|"
                + " ")
            .append(fragment.location.getLocMapTranslated()
                                  .get("area")
                                  .get(fragment.languageCode))
            .append(",")
            .append(" ")
            .append(fragment.location.getLocMapTranslated()
                        .get("district")
                        .get(fragment.languageCode))
            .toString());
        // The screen stays locked while the write runs; the success or failure handler restores
        // it.
        snapshot.e()
            .k(sell, com.google.firebase.firestore.SetOptions.d)
            .g(new NewTradeSellSuccessHandler(this))
            .e(new NewTradeSellFailureHandler(this));
        return;
      } else {
        try {
          // Snackbar failures are swallowed so that the restore below still runs.
          Snackbar.make(fragment.requireView(),
              fragment.context.getResources().getString(R.string.error),
              Snackbar.LENGTH_SHORT)
              .setAnchorView(fragment.tradeButton).show();
        } catch (Exception ignored) {
        }
        // Reenables back navigation and the trade button and hides the progress bar, so the user
        // can try again.
        fragment.canNavigateBack = true;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.tradeButton.setEnabled(true);
      }
    } else {
      // Missing snapshot: report an error
      try {
        // Unlike the other error paths, this snackbar is not anchored to the trade button.
        Snackbar.make(fragment.requireView(),
            fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT)
            .show();
      } catch (Exception ignored) {
      }
      fragment.canNavigateBack = true;
      fragment.progressBar.setVisibility(View.GONE);
      fragment.tradeButton.setEnabled(true);
    }
  }

  public NewTradeSellCallback(NewTradeFragment fragment, Sell sell) {
    this.fragment = fragment;
    this.sell = sell;
  }
}
