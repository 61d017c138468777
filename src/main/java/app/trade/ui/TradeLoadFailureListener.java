/*
 * Hides the trade screen's progress bar when a load task fails; the exception is neither logged
 * nor shown to the user.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class TradeLoadFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final TradeFragment fragment;

    @Override
    public final void a(Exception exc) {
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    public TradeLoadFailureListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }
}
