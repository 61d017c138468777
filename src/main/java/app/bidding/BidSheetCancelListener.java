/*
 * Cancel callback that clears the processing flag on the owner's fragment when its dialog is
 * cancelled.
 */
package app.bidding;

import android.content.DialogInterface;

public final class BidSheetCancelListener implements DialogInterface.OnCancelListener {
    public final MyPostsBidListener owner;

    public BidSheetCancelListener(MyPostsBidListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.fragment.processing = false;
    }
}
