/*
 * Handles a failed new-trade step on NewTradeFragment. It logs the exception message at debug
 * level, tries an error Snackbar tied to the trade button, and then restores the fragment's
 * controls.
 */
package app.trade.ui;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class NewTradeLogFailureListener implements com.google.android.gms.tasks.OnFailureListener
{
    public final NewTradeFragment fragment;

    public NewTradeLogFailureListener(final NewTradeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(final Exception e)
    {
        // Logs only the message, not the stack trace, and a null message prints as null.
        Log.d("NewTradeFragment", "onFailure: 1 " + e.getMessage());
        try
        {
            final Snackbar snackbar = Snackbar.n(fragment.requireView(), fragment.context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.i(fragment.tradeButton);
            snackbar.o();
        }
        catch (Exception ignored) {
        }
        // Runs outside the try, so back navigation, the progress bar and the button are restored
        // even when requireView throws because the fragment has no view.
        fragment.canNavigateBack = true;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.tradeButton.setEnabled(true);
    }
}
