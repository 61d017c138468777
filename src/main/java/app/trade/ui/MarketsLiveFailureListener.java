/*
 * Handles a failure on MarketsLiveFragment directly. It hides the progress bar, sets loading to
 * false and then tries a short Snackbar carrying the localized error string.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

public final class MarketsLiveFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final MarketsLiveFragment fragment;

    public MarketsLiveFailureListener(final MarketsLiveFragment fr) {

        this.fragment = fr;
    }

    @Override
    public void a(final Exception e) {
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        // Kept last and inside the try, so a missing view, where requireView throws
        // IllegalStateException, skips only the message and not the state reset.
        try {
            Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).o();
        } catch (Exception ignored) {
        }
    }
}
