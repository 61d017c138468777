package app.trade.ui;

import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class TradeLoadFailureListener implements g7.g_2 {
    public final TradeFragment fragment;

    @Override
    public final void a(Exception exc) {
        this.fragment.progressBar.setVisibility(8);
    }

    public TradeLoadFailureListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }
}
