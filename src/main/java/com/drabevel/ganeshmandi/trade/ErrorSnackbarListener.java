/*
 * Handles a failed task by showing a short error snackbar anchored above the trade button, then
 * undoing the busy state: the button is re-enabled, the progress bar is hidden and back navigation
 * is allowed again.
 */
package com.drabevel.ganeshmandi.trade;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

import com.google.android.gms.tasks.OnFailureListener;

public final class ErrorSnackbarListener implements OnFailureListener {
    public final NewTradeFragment fragment;

    public ErrorSnackbarListener(NewTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // If building or showing the snackbar throws, the exception is swallowed so that the state
        // reset below still runs. For example, requireView throws when the fragment has no view.
        try {
            Snackbar snackbar = Snackbar.make(
                    fragment.requireView(),
                    fragment.context.getResources().getString(R.string.error),
                    Snackbar.LENGTH_SHORT
            );

            snackbar.setAnchorView(fragment.tradeButton);
            snackbar.o();

        } catch (Exception ignored) {

        }

        fragment.canNavigateBack = true;
        fragment.tradeButton.setEnabled(true);
        fragment.progressBar.setVisibility(View.GONE);
    }
}
