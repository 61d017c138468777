package app.trade.ui;

import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class TradeLoadFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final TradeFragment fragment;

    @Override
    public final void a(Exception exc) {
        this.fragment.progressBar.setVisibility(8);
    }

    public TradeLoadFailureListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }
}
