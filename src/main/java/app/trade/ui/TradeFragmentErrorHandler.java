package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.TradeFragment;

// Failure of the buy read that opens the photos of a buy bid: the progress goes away.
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
