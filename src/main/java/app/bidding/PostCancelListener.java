/*
 * Clears the MarketPlacePostFragment's processing flag when its dialog is cancelled, so the
 * fragment no longer treats an action as in progress.
 */
package app.bidding;

import android.content.DialogInterface;

import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

public final class PostCancelListener implements DialogInterface.OnCancelListener {
    public final MarketPlacePostFragment fragment;

    public PostCancelListener(MarketPlacePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        fragment.processing = false;
    }
}
