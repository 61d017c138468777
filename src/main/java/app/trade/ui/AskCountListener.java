package app.trade.ui;

import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class AskCountListener implements ma.h_2 {

    public final TradeFragment fragment;

    public AskCountListener(final TradeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void b(final Object o,
                    final com.google.firebase.firestore.c_2 error) {

        final Double supplyQty = (Double) o;
        if (supplyQty != null) {
            Double supplyCount = supplyQty < 0.0 ? 0.0 : supplyQty;
            fragment.supplyCount.setText(String.format("%.0f", supplyCount));
        }
    }
}
