/*
 * Handles failures in the sell confirmation flow of NewTradeFragment, reaching the fragment
 * through parentListener's this$2.this$1.this$0 chain. It shows the error string in a short
 * Snackbar, with tradeButton passed to snackbar.i. It then sets canNavigateBack to true,
 * re-enables tradeButton and hides the progress bar.
 */
package com.drabevel.ganeshmandi.trade;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

public final class TradeFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final NewTradeFragment.TradeClickListener.SellConfirmClickListener.SellerLoadListener parentListener;

    public TradeFailureListener(NewTradeFragment.TradeClickListener.SellConfirmClickListener.SellerLoadListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final void a(Exception e) {
        // Snackbar errors are swallowed, so the controls below are restored in every case.
        try {
            Snackbar snackbar = Snackbar.n(this.parentListener.this$2.this$1.this$0.requireView(), this.parentListener.this$2.this$1.this$0.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.i(this.parentListener.this$2.this$1.this$0.tradeButton);
            snackbar.o();
        } catch (Exception e2) {
        }
        NewTradeFragment fragment = this.parentListener.this$2.this$1.this$0;
        fragment.canNavigateBack = true;
        fragment.tradeButton.setEnabled(true);
        this.parentListener.this$2.this$1.this$0.progressBar.setVisibility(View.GONE);
    }
}
