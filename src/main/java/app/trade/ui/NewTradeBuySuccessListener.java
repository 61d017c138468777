/*
 * Finishes a successful buy edit. It changes the fragment's demand counter by the new bid quantity
 * minus the existing one, so raising 10 to 15 adds 5 and lowering 10 to 4 adds -6. It then
 * requests the tick animation for the fragment's trade type and restores back navigation, the
 * progress bar and the trade button.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class NewTradeBuySuccessListener implements com.google.android.gms.tasks.OnSuccessListener
{
    public final NewTradeBuyResultListener parent;

    public NewTradeBuySuccessListener(final NewTradeBuyResultListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void c(final Object o)
    {
        // Update demand
        parent.fragment.demandRef.increment(parent.buy.getBidQuantity() - parent.fragment.existingBuy.getBidQuantity());
        // Call result tick animation
        NewTradeFragment.navigateToTickAnimation(parent.fragment, parent.fragment.tradeType);
        parent.fragment.canNavigateBack = true;
        parent.fragment.progressBar.setVisibility(View.GONE);
        parent.fragment.tradeButton.setEnabled(true);
    }
}
