/*
 * Clears a fragment's in-progress flag when a dialog is canceled, for whichever of its two
 * possible owners it was built with.
 */
package app.bidding;

import android.content.DialogInterface;

public final class BidCancelListener implements DialogInterface.OnCancelListener {
    public final BidResultListener resultListener;
    public final BidSheetOnCompleteListener bidSheetOnCompleteListener;

    /**
     * Each constructor sets exactly one owner and leaves the other null; onCancel picks its branch
     * by checking which one is non-null.
     */
    public BidCancelListener(BidResultListener resultListener) {
        this.resultListener = resultListener;
        this.bidSheetOnCompleteListener = null;
    }

    public BidCancelListener(BidSheetOnCompleteListener bidSheetOnCompleteListener) {
        super();
        this.bidSheetOnCompleteListener = bidSheetOnCompleteListener;
        this.resultListener = null;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The sheet-completion owner resets processing. Otherwise busy is reset, which requires
        // resultListener to be set.
        if (bidSheetOnCompleteListener != null) {
            bidSheetOnCompleteListener.bidSubmitListener.fragment.processing = false;
            return;
        }
        resultListener.checkListener.fragment.busy = false;
    }
}
