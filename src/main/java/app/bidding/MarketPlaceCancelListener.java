/*
 * When a dialog is cancelled, this returns the marketplace post fragment to idle. It enables the
 * action button, clears the processing flag and hides the progress bar.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;

import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

public final class MarketPlaceCancelListener implements DialogInterface.OnCancelListener {

    public final MarketPlacePostFragment fragment;

    public MarketPlaceCancelListener(MarketPlacePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Each step can be repeated safely, so running the dismiss counterpart afterwards changes
        // nothing.
        fragment.binding.actionButton.setEnabled(true);
        fragment.processing = false;
        fragment.binding.progressBar.setVisibility(View.GONE);
    }

}
