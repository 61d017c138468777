/*
 * When a dialog is dismissed, this returns the marketplace post fragment to idle. It enables the
 * action button, clears the processing flag and hides the progress bar.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;

import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

public final class MarketPlaceDismissListener implements DialogInterface.OnDismissListener {

    public final MarketPlacePostFragment fragment;

    public MarketPlaceDismissListener(MarketPlacePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This matches the cancel handler step for step, so the fragment ends in the same state
        // however the dialog closed.
        fragment.binding.actionButton.setEnabled(true);
        fragment.processing = false;
        fragment.binding.progressBar.setVisibility(View.GONE);
    }

}
