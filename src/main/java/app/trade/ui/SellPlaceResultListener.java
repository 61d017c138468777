/*
 * Decides what placing a sell does from a query result. An empty result leads to creating the
 * sell: it is given localized notification, goods-name and location strings and added to a sell
 * collection reached from businessmen, with SellPlaceSuccessListener and SellPlaceFailureListener
 * taking over. Exactly one match shows a bottom sheet describing that existing sell, whose button
 * goes through BidDetailsClickListener2. A null result, more than one match, or a fragment without
 * context leads to an error snackbar and a restored screen.
 */
package app.trade.ui;

import android.view.View;

import android.util.Log;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class SellPlaceResultListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final NewTradeFragment fragment;
    public final Sell sell;

    @Override
    public final void c(Object obj) {
        com.google.firebase.firestore.QuerySnapshot bidQueryResult = (com.google.firebase.firestore.QuerySnapshot) obj;
        if (bidQueryResult != null) {
            if (bidQueryResult.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                // The title joins the sell label, the goods name and the bid_placed text with " |
                // ", giving "<sell> | <goods name> | <bid placed>".
                sb.append(this.fragment.context.getResources().getString(R.string.sell));
                sb.append(" | ");
                // The goods name is looked up under "goodsName" in the translated map by
                // languageCode. A missing "goodsName" entry throws NullPointerException, and a
                // missing language appends the text "null".
                sb.append((String) ((Map) this.fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(this.fragment.languageCode));
                sb.append(" | ");
                sb.append(this.fragment.context.getResources().getString(R.string.bid_placed));
                this.sell.setNotificationTitleSellPlaced(sb.toString());
                this.sell.setLocaleGoodsName((String) ((Map) this.fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(this.fragment.languageCode));
                StringBuilder locationBuilder = androidx.recyclerview.widget.m_2.e("|", " ");
                // The locale location appends the translated area, ", " and the translated
                // district to the text started by m_2.e.
                locationBuilder.append((String) ((Map) this.fragment.location.getLocMapTranslated().get("area")).get(this.fragment.languageCode));
                locationBuilder.append(",");
                locationBuilder.append(" ");
                locationBuilder.append((String) ((Map) this.fragment.location.getLocMapTranslated().get("district")).get(this.fragment.languageCode));
                this.sell.setLocaleSellLocation(locationBuilder.toString());
                com.google.firebase.firestore.CollectionReference businessmen = this.fragment.firestore.a("businessmen");
                // Nothing below runs in this case; the success or failure listener restores the
                // screen.
                androidx.activity.k_2.j(this.fragment.currentUser, businessmen, "sell").y(this.sell)
                        .g(new SellPlaceSuccessListener(this))
                        .e(new SellPlaceFailureListener(this));
                return;
            }
            // A second match, or getContext() returning null, skips the sheet and reaches the
            // error snackbar below.
            if (bidQueryResult.size() == 1 && this.fragment.getContext() != null) {
                ((com.google.firebase.firestore.DocumentSnapshot) ((ArrayList) bidQueryResult.f()).get(0)).d();
                com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) ((ArrayList) bidQueryResult.f()).get(0);
                Sell existingSell = (Sell) documentSnapshot.f(Sell.class);
                // The screen is restored first because no write follows in this branch.
                this.fragment.canNavigateBack = true;
                this.fragment.progressBar.setVisibility(View.GONE);
                this.fragment.tradeButton.setEnabled(true);
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this.fragment.requireContext());
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_trade_details);
                MaterialTextView materialTextView = (MaterialTextView) bottomSheetDialog.findViewById(R.id.materialTextView_trade_details_message);
                Button button = (Button) bottomSheetDialog.findViewById(R.id.materialButton_trade_view_confirmation_action);
                // the placeholder order of the message differs per language
                String str = null;
                // "en" and "or" use sell_trade_detail_message with the price first. "hi" uses
                // message1 with the quantity first and the place fifth. bn, gu, kn, ml, mr, pa, ta
                // and te use message2 with the place first. The place is areaName and districtName
                // joined by ", ".
                if (!this.fragment.languageCode.equals("en") && !this.fragment.languageCode.equals("or")) {
                    if (this.fragment.languageCode.equals("hi")) {
                        str = this.fragment.context.getResources().getString(R.string.sell_trade_detail_message1, new Object[]{Double.valueOf(existingSell.getOfferedQuantity()), this.fragment.catalogueItem.getQuantityUnit(), ((Map) this.fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(this.fragment.languageCode), this.fragment.areaName + ", " + this.fragment.districtName, Double.valueOf(existingSell.getAskPrice()), this.fragment.catalogueItem.getBidUnit()});
                    } else if (this.fragment.languageCode.equals("bn") || this.fragment.languageCode.equals("gu") || this.fragment.languageCode.equals("kn") || this.fragment.languageCode.equals("ml") || this.fragment.languageCode.equals("mr") || this.fragment.languageCode.equals("pa") || this.fragment.languageCode.equals("ta") || this.fragment.languageCode.equals("te")) {
                        str = this.fragment.context.getResources().getString(R.string.sell_trade_detail_message2, new Object[]{this.fragment.areaName + ", " + this.fragment.districtName, Double.valueOf(existingSell.getOfferedQuantity()), this.fragment.catalogueItem.getQuantityUnit(), ((Map) this.fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(this.fragment.languageCode), Double.valueOf(existingSell.getAskPrice()), this.fragment.catalogueItem.getBidUnit()});
                    }
                } else {
                    str = this.fragment.context.getResources().getString(R.string.sell_trade_detail_message, new Object[]{Double.valueOf(existingSell.getAskPrice()), this.fragment.catalogueItem.getBidUnit(), Double.valueOf(existingSell.getOfferedQuantity()), this.fragment.catalogueItem.getQuantityUnit(), ((Map) this.fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(this.fragment.languageCode), this.fragment.areaName + ", " + this.fragment.districtName});
                }
                // Throws if the bottom_sheet_trade_details layout lacks either view, before any
                // text is set.
                Objects.requireNonNull(materialTextView);
                materialTextView.setText(str);
                Objects.requireNonNull(button);
                button.setText(this.fragment.context.getResources().getString(R.string.view_bid_details));
                // The handler gets the matching document and the dialog, so it can open that trade
                // and then dismiss the sheet.
                button.setOnClickListener(new BidDetailsClickListener2(this, documentSnapshot, bottomSheetDialog));
                bottomSheetDialog.show();
                return;
            }
        } else {
            // A null result only logs here, then shares the error path below.
            Log.d("NewTradeFragment", "onFailure: 2 ");
        }
        try {
            Snackbar snackbar = Snackbar.n(this.fragment.requireView(), this.fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.i(this.fragment.tradeButton);
            snackbar.o();
        } catch (Exception unused) {
        }
        this.fragment.canNavigateBack = true;
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.tradeButton.setEnabled(true);
    }

    public SellPlaceResultListener(NewTradeFragment newTradeFragment, Sell sell2) {
        this.fragment = newTradeFragment;
        this.sell = sell2;
    }
}
