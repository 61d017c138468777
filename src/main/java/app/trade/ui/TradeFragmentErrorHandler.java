package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.TradeFragment;

// Failure of the buy or sell read that opens the photos of a bid: the progress goes away. Also called TradeFragmentFailureHandler.
public final class TradeFragmentErrorHandler implements com.google.android.gms.tasks.OnFailureListener {
    public final TradeFragment fragment;

    public TradeFragmentErrorHandler(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
