/*
 * Finishes the buy confirmation step once a business query returns. It takes a Business from the
 * first snapshot entry, gets the NewTradeFragment and the captured price, quantity and third
 * values through the parent listener chain, and builds a Buy with NewTradeFragment.createBuy. The
 * fragment's existingBuy picks the next call. When it is set, a chain started from
 * androidx.activity.k_2.j over currentUser, the businessmen collection and "buy" is narrowed by
 * fragment.argumentKey, and NewTradeBuyResultListener gets the fragment and the Buy. Otherwise a
 * filtered chain goes to BuyQueryListener. NewTradeSnackbarFailureListener or
 * NewTradeErrorSnackbarHandler is attached to each path.
 */
package com.drabevel.ganeshmandi.trade;

import com.drabevel.ganeshmandi.model.Business;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Buy;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.trade.ui.NewTradeErrorSnackbarHandler;
import app.trade.ui.BuyQueryListener;
import app.trade.ui.NewTradeSnackbarFailureListener;
import app.trade.ui.NewTradeBuyResultListener;

public final class BuyConfirmSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final BusinessMan businessMan;
    /**
     * Its this$2 holds the captured val$ values, and this$2.this$1.this$0 leads on to the
     * fragment.
     */
    public final NewTradeFragment.TradeClickListener.BuyConfirmClickListener.BuyerLoadListener parentListener;

    public BuyConfirmSuccessListener(NewTradeFragment.TradeClickListener.BuyConfirmClickListener.BuyerLoadListener parentListener, BusinessMan businessMan) {
        this.parentListener = parentListener;
        this.businessMan = businessMan;
    }

    @Override
    public final void c(Object result) {
        QuerySnapshot businessQuerySnapshot = (QuerySnapshot) result;
        // A null or empty snapshot gives a null business, which createBuy still receives;
        // otherwise only the first entry is used and any further entries are ignored.
        Business buyBusiness = (businessQuerySnapshot == null || businessQuerySnapshot.isEmpty()) ? null : ((DocumentSnapshot) businessQuerySnapshot.f().get(0)).f(Business.class);
        NewTradeFragment fragment = this.parentListener.this$2.this$1.this$0;
        double priceValue = this.parentListener.this$2.val$priceValue;
        double quantityValue = this.parentListener.this$2.val$quantityValue;
        double thirdValue = this.parentListener.this$2.val$thirdValue;
        // A non-null existingBuy marks an edit of a stored buy rather than a new one.
        if (fragment.existingBuy != null) {
            Buy buy = NewTradeFragment.createBuy(fragment, priceValue, quantityValue, thirdValue, this.businessMan, buyBusiness);
            fragment.priceEdit.clearFocus();
            fragment.quantityEdit.clearFocus();
            fragment.minLotEdit.clearFocus();
            CollectionReference businessmenRef = fragment.firestore.a("businessmen");
            // Loads the buy that is being edited
            androidx.activity.k_2.j(fragment.currentUser, businessmenRef, "buy").z(fragment.argumentKey).f()
                    .g(new NewTradeBuyResultListener(fragment, buy)).e(new NewTradeSnackbarFailureListener(fragment));
        } else {
            Buy buy = NewTradeFragment.createBuy(fragment, priceValue, quantityValue, thirdValue, this.businessMan, buyBusiness);
            fragment.priceEdit.clearFocus();
            fragment.quantityEdit.clearFocus();
            fragment.minLotEdit.clearFocus();
            CollectionReference businessmenRef = fragment.firestore.a("businessmen");
            // Looks up buys with the same goods, postal code and status 1
            androidx.activity.k_2.j(fragment.currentUser, businessmenRef, "buy").t("goodsCd", buy.getGoodsCd())
                    .t("buyPostalCd", buy.getBuyPostalCd()).t("status", 1).f()
                    .g(new BuyQueryListener(fragment, buy)).e(new NewTradeErrorSnackbarHandler(fragment));
        }
    }
}
