package app.bidding;

import android.content.DialogInterface;

public final class BidDismissListener implements DialogInterface.OnDismissListener {
    public final BidSheetOnCompleteListener bidSheetOnCompleteListener;

    public BidDismissListener(BidSheetOnCompleteListener bidSheetOnCompleteListener) {
        super();
        this.bidSheetOnCompleteListener = bidSheetOnCompleteListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        bidSheetOnCompleteListener.bidSubmitListener.fragment.processing = false;
    }
}
