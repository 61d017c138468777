package app.trade.ui;

import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class BidCountListener implements ma.h_2 {

    public final TradeFragment fragment;

    public BidCountListener(final TradeFragment fr) {
        this.fragment = fr;
    }

    @Override
    public void b(final Object o,
                    final com.google.firebase.firestore.c_2 error) {

        final Double demandQty = (Double) o;
        if (demandQty != null) {
            Double demandCount = demandQty < 0.0 ? 0.0 : demandQty;
            fragment.demandCount.setText(String.format("%.0f", demandCount));
        }
    }
}
