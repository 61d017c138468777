/*
 * Clears a fragment's in-progress flag when a dialog is dismissed. It mirrors BidCancelListener,
 * with the same two possible owners and the same two flags.
 */
package app.bidding;

import android.content.DialogInterface;

public final class BidDismissListener implements DialogInterface.OnDismissListener {
    public final BidResultListener resultListener;
    public final BidSheetOnCompleteListener bidSheetOnCompleteListener;

    /**
     * Each constructor sets exactly one owner and leaves the other null; onDismiss picks its
     * branch by checking which one is non-null.
     */
    public BidDismissListener(BidResultListener resultListener) {
        this.resultListener = resultListener;
        this.bidSheetOnCompleteListener = null;
    }

    public BidDismissListener(BidSheetOnCompleteListener bidSheetOnCompleteListener) {
        super();
        this.bidSheetOnCompleteListener = bidSheetOnCompleteListener;
        this.resultListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The sheet-completion owner resets processing. Otherwise busy is reset, which requires
        // resultListener to be set.
        if (bidSheetOnCompleteListener != null) {
            bidSheetOnCompleteListener.bidSubmitListener.fragment.processing = false;
            return;
        }
        resultListener.checkListener.fragment.busy = false;
    }
}
