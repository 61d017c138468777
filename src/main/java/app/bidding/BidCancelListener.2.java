package app.bidding;

import android.content.DialogInterface;

public final class BidCancelListener implements DialogInterface.OnCancelListener {
    public final BidSheetOnCompleteListener bidSheetOnCompleteListener;

    public BidCancelListener(BidSheetOnCompleteListener bidSheetOnCompleteListener) {
        super();
        this.bidSheetOnCompleteListener = bidSheetOnCompleteListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        bidSheetOnCompleteListener.bidSubmitListener.fragment.processing = false;
    }
}
