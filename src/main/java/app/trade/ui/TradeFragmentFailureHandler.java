package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.TradeFragment;

// Failure of the sell read that opens the photos of a sell bid: the progress goes away.
public final class TradeFragmentFailureHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final TradeFragment fragment;

    public TradeFragmentFailureHandler(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
