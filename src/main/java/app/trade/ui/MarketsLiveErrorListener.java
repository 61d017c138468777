/*
 * Handles a failed lookup for LiveGoodsLookupListener by reaching through to its fragment. It
 * hides the progress bar, sets loading to false and then tries the localized error Snackbar.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

public final class MarketsLiveErrorListener implements com.google.android.gms.tasks.OnFailureListener {

    public final LiveGoodsLookupListener parent;

    public MarketsLiveErrorListener(final LiveGoodsLookupListener lookupListener) {
        this.parent = lookupListener;
    }

    @Override
    public void a(final Exception e) {
        parent.fragment.binding.progressBar.setVisibility(View.GONE);
        parent.fragment.loading = false;
        // The state is reset before this try. If requireView throws IllegalStateException because
        // the fragment has no view, only the message is skipped.
        try {
            Snackbar.n(parent.fragment.requireView(), parent.fragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).o();
        } catch (Exception ignored) {
        }
    }
}
