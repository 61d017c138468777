/*
 * Finishes the sell confirmation step once a business query returns. It takes a Business from the
 * first snapshot entry, gets the NewTradeFragment and the captured price, quantity and third
 * values through the parent listener chain, and builds a Sell with NewTradeFragment.createSell.
 * The fragment's existingSell picks the next call. When it is set, a chain started from
 * androidx.activity.k_2.j over currentUser, the businessmen collection and "sell" is narrowed by
 * fragment.tradeId, and NewTradeSellCallback gets the fragment and the Sell. Otherwise a filtered
 * chain goes to SellPlaceResultListener. NewTradeFailureHandler or NewTradeLogFailureListener is
 * attached to each path.
 */
package com.drabevel.ganeshmandi.trade;

import com.drabevel.ganeshmandi.model.Business;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Sell;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.trade.ui.NewTradeLogFailureListener;
import app.trade.ui.SellPlaceResultListener;
import app.trade.ui.NewTradeFailureHandler;
import app.trade.ui.NewTradeSellCallback;

public final class SellConfirmSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final BusinessMan businessMan;
    /**
     * Its this$2 holds the captured val$ values, and this$2.this$1.this$0 leads on to the
     * fragment.
     */
    public final NewTradeFragment.TradeClickListener.SellConfirmClickListener.SellerLoadListener parentListener;

    public SellConfirmSuccessListener(NewTradeFragment.TradeClickListener.SellConfirmClickListener.SellerLoadListener parentListener, BusinessMan businessMan) {
        this.parentListener = parentListener;
        this.businessMan = businessMan;
    }

    @Override
    public final void c(Object result) {
        QuerySnapshot businessQuerySnapshot = (QuerySnapshot) result;
        // A null or empty snapshot gives a null business, which createSell still receives;
        // otherwise only the first entry is used and any further entries are ignored.
        Business sellBusiness = (businessQuerySnapshot == null || businessQuerySnapshot.isEmpty()) ? null : ((DocumentSnapshot) businessQuerySnapshot.f().get(0)).f(Business.class);
        NewTradeFragment fragment = this.parentListener.this$2.this$1.this$0;
        double priceValue = this.parentListener.this$2.val$priceValue;
        double quantityValue = this.parentListener.this$2.val$quantityValue;
        double thirdValue = this.parentListener.this$2.val$thirdValue;
        // A non-null existingSell marks an edit of a stored sell rather than a new one.
        if (fragment.existingSell != null) {
            Sell sell = NewTradeFragment.createSell(fragment, priceValue, quantityValue, thirdValue, this.businessMan, sellBusiness);
            fragment.priceEdit.clearFocus();
            fragment.quantityEdit.clearFocus();
            fragment.minLotEdit.clearFocus();
            CollectionReference businessmenRef = fragment.firestore.a("businessmen");
            // Loads the sell that is being edited
            androidx.activity.k_2.j(fragment.currentUser, businessmenRef, "sell").z(fragment.tradeId).f()
                    .g(new NewTradeSellCallback(fragment, sell)).e(new NewTradeFailureHandler(fragment));
        } else {
            Sell sell = NewTradeFragment.createSell(fragment, priceValue, quantityValue, thirdValue, this.businessMan, sellBusiness);
            fragment.priceEdit.clearFocus();
            fragment.quantityEdit.clearFocus();
            fragment.minLotEdit.clearFocus();
            CollectionReference businessmenRef = fragment.firestore.a("businessmen");
            // Looks up sells with the same goods, postal code and status 1
            androidx.activity.k_2.j(fragment.currentUser, businessmenRef, "sell").t("goodsCd", sell.getGoodsCd())
                    .t("sellPostalCd", sell.getSellPostalCd()).t("status", 1).f()
                    .g(new SellPlaceResultListener(fragment, sell)).e(new NewTradeLogFailureListener(fragment));
        }
    }
}
