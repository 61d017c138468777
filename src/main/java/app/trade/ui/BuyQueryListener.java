/*
 * Receives a query result before a buy is placed and picks one of three outcomes. With no
 * documents, the Buy gets a localized notification title, goods name and location. It is then
 * handed to a call chain rooted at the businessmen collection, with BuyPlacedSuccessListener and
 * NewTradeFlagResetHandler attached. With exactly one document, the UI is re-enabled and a bottom
 * sheet describes that buy, and BidDetailsClickListener opens it from there. Every other case
 * shows an error snackbar and re-enables the UI. The fragment's canNavigateBack, progressBar and
 * tradeButton are shared with the other listeners, which restore them on the write path.
 */
package app.trade.ui;

import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

import java.util.Objects;

public final class BuyQueryListener implements com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.firestore.QuerySnapshot> {
    public final NewTradeFragment fragment;
    public final Buy buy;

    public BuyQueryListener(NewTradeFragment fragment, Buy buy) {
        this.fragment = fragment;
        this.buy = buy;
    }

    @Override
    public void c(com.google.firebase.firestore.QuerySnapshot buyQueryDocumentSnapshots) {
        if (buyQueryDocumentSnapshots != null) {
            if (buyQueryDocumentSnapshots.isEmpty()) {
                // The title has the form "<R.string.buy> | <goodsName in languageCode> |
                // <R.string.bid_placed>". requireNonNull throws NullPointerException if the
                // translated map has no goodsName entry.
                buy.setNotificationTitleBuyPlaced(
                        fragment.context.getResources().getString(R.string.buy) + " " + "|"
                                + " " + Objects.requireNonNull(fragment.catalogueItem.getCatalogueItemMapTranslated()
                                .get("goodsName")).get(fragment.languageCode)
                                + " " + "|" + " " + fragment.context.getResources().getString(R.string.bid_placed)

                );
                // This is the same goodsName lookup, already checked non-null just above.
                buy.setLocaleGoodsName(fragment.catalogueItem.getCatalogueItemMapTranslated()
                        .get("goodsName").get(fragment.languageCode));

                // For area A and district D in the current language this yields "| A, D". The
                // leading "| " is part of the stored value.
                buy.setLocaleBuyLocation("|" + " " + fragment.location.getLocMapTranslated().get("area")
                        .get(fragment.languageCode) + "," + " " + fragment.location.getLocMapTranslated()
                        .get("district").get(fragment.languageCode)
                );
                // The chain is keyed by the current user's P0() value, and requireNonNull throws
                // before anything is started if currentUser is null. Both attached listeners
                // receive this object so they can reach fragment and buy.
                com.google.firebase.firestore.CollectionReference ref = fragment.firestore
                        .a("businessmen");
                ref.z(Objects.requireNonNull(fragment.currentUser).P0())
                        .c("buy")
                        .y(buy)
                        .g(new BuyPlacedSuccessListener(this))
                        .e(new NewTradeFlagResetHandler(this));
                // The progress bar stays visible and the trade button stays disabled here;
                // BuyPlacedSuccessListener restores them.
                return;
            }
            // The getContext() check guards requireContext below, which throws for a detached
            // fragment. A detached fragment goes to the error path instead, where requireView is
            // wrapped in a try.
            if (buyQueryDocumentSnapshots.size() == 1 && fragment.getContext() != null) {
                // The snapshot is converted to Buy for the message text and is also passed as is
                // to BidDetailsClickListener for navigation.
                com.google.firebase.firestore.DocumentSnapshot senderTradingBuySnapshot = buyQueryDocumentSnapshots.f().get(0);
                buyQueryDocumentSnapshots.f().get(0).d();
                Buy senderBuy = senderTradingBuySnapshot.f(Buy.class);
                // No write happens on this path, so the UI is restored before the sheet appears.
                fragment.canNavigateBack = true;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.tradeButton.setEnabled(true);

                BottomSheetDialog viewConfirmBottomSheet =
                        new BottomSheetDialog(fragment.requireContext());
                viewConfirmBottomSheet.setContentView(R.layout.bottom_sheet_trade_details);
                MaterialTextView viewConfirmationAction =
                        viewConfirmBottomSheet.findViewById(R.id.materialTextView_trade_details_message);
                Button viewMatchedTrade =
                        viewConfirmBottomSheet.findViewById(R.id.materialButton_trade_view_confirmation_action);
                // For a languageCode in none of the lists below, details stays null and is passed
                // to setText unchanged.
                String details = null;
                // All three resource strings take the same values, but in different orders. Price
                // comes first for en and or, quantity first for hi, and the "area, district" text
                // first for the eight others. For hi the order is: quantity, quantity unit, goods
                // name, "area, district", price, bid unit.
                if (fragment.languageCode.equals("en") || fragment.languageCode.equals("or")) {
                    details =
                            fragment.context.getResources().
                                    getString(R.string.buy_trade_detail_message,
                                            senderBuy.getBidPrice(), fragment.catalogueItem.getBidUnit(),
                                            senderBuy.getBidQuantity(), fragment.catalogueItem.getQuantityUnit(),
                                            Objects.requireNonNull(fragment.catalogueItem.getCatalogueItemMapTranslated()
                                                    .get("goodsName")).get(fragment.languageCode),
                                            fragment.areaName + ", " + fragment.districtName);

                } else if (fragment.languageCode.equals("hi")) {
                    details =
                            fragment.context.getResources().
                                    getString(R.string.buy_trade_detail_message1,
                                            senderBuy.getBidQuantity(), fragment.catalogueItem.getQuantityUnit(),
                                            Objects.requireNonNull(fragment.catalogueItem.getCatalogueItemMapTranslated()
                                                    .get("goodsName")).get(fragment.languageCode), fragment.areaName + ", " + fragment.districtName,
                                            senderBuy.getBidPrice(), fragment.catalogueItem.getBidUnit());

                } else if (fragment.languageCode.equals("bn") || fragment.languageCode.equals("gu") ||
                        fragment.languageCode.equals("kn") || fragment.languageCode.equals("ml") ||
                        fragment.languageCode.equals("mr") || fragment.languageCode.equals("pa") ||
                        fragment.languageCode.equals("ta") || fragment.languageCode.equals("te")) {
                    details =
                            fragment.context.getResources().
                                    getString(R.string.buy_trade_detail_message2, fragment.areaName + ", " + fragment.districtName,
                                            senderBuy.getBidQuantity(), fragment.catalogueItem.getQuantityUnit(),
                                            Objects.requireNonNull(fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName"))
                                                    .get(fragment.languageCode), senderBuy.getBidPrice(), fragment.catalogueItem.getBidUnit()
                            );

                }

                // If the layout lacks either view, requireNonNull fails here with
                // NullPointerException before any text is set.
                Objects.requireNonNull(viewConfirmationAction);
                viewConfirmationAction.setText(details);
                Objects.requireNonNull(viewMatchedTrade);
                viewMatchedTrade.setText(fragment.context.getResources().getString(R.string.view_bid_details));

                viewMatchedTrade.setOnClickListener(
                        new BidDetailsClickListener(this, senderTradingBuySnapshot, viewConfirmBottomSheet)
                );
                viewConfirmBottomSheet.show();
                return;
            }
        }
        // Reached for null, for two or more documents, and for one document when there is no
        // context.
        try {
            Snackbar.make(fragment.requireView(),
                    fragment.context.getResources().getString(R.string.error),
                    Snackbar.LENGTH_SHORT).setAnchorView(fragment.tradeButton).show();
        } catch (Exception ex) {
            // the error message is optional; the trade state is restored below either way
        }
        // Restoring these lets the user try again after the error.
        fragment.canNavigateBack = true;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.tradeButton.setEnabled(true);
    }


}
