/*
 * Handles failure of the write that NewTradeBuyResultListener chains with this listener. It tries
 * an error Snackbar tied to the trade button, then restores back navigation, hides the progress
 * bar and enables the button.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

public final class NewTradeBuyFailureListener implements com.google.android.gms.tasks.OnFailureListener
{
    /**
     * Holds the result listener that created it, which is how this listener reaches the fragment.
     */
    public final NewTradeBuyResultListener parent;

    public NewTradeBuyFailureListener(final NewTradeBuyResultListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void a(final Exception e)
    {
        // Convey error
        try
        {
            final Snackbar snackbar = Snackbar.n(parent.fragment.requireView(), parent.fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.i(parent.fragment.tradeButton);
            snackbar.o();
            // These resets share the try block with the Snackbar calls, so they run only after
            // those calls complete without throwing.
            parent.fragment.canNavigateBack = true;
            parent.fragment.progressBar.setVisibility(View.GONE);
            parent.fragment.tradeButton.setEnabled(true);
        }
        catch (Exception ignored) {
        }
    }
}
