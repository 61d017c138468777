package app.trade.ui;

import android.util.Log;

import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class SellListPriceListener implements ma.h_2 {
    public final TradeFragment fragment;

    @Override
    public final void b(Object obj, com.google.firebase.firestore.c_2 firebaseFirestoreException) {
        ma.t_2 bidQueryResult = (ma.t_2) obj;
        if (firebaseFirestoreException != null) {
            Log.w("TradeFragment", "Listen failed.", firebaseFirestoreException);
        } else if (bidQueryResult == null || bidQueryResult.isEmpty()) {
            this.fragment.bestSellBidPrice.setText("---");
        } else {
            for (ma.c_2 change : bidQueryResult.c()) {
                this.fragment.bestSellBidPrice.setText("\u20b9 " + String.format("%.2f", new Object[]{Double.valueOf(((Sell) change.b.f(Sell.class)).getAskPrice())}));
            }
        }
    }

    public SellListPriceListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }
}
