package app.bidding;

import android.content.DialogInterface;

import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

/**
 * Does the same reset as ClearFlagOnDismissListener, but holds the fragment directly instead of a
 * MyPostsBidListener.
 */
public final class MarketPlaceDismissListener2 implements DialogInterface.OnDismissListener{
    public final MarketPlacePostFragment fragment;

    public MarketPlaceDismissListener2(MarketPlacePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.processing = false;
    }
}
