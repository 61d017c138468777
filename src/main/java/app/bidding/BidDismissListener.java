package app.bidding;

import android.content.DialogInterface;

public final class BidDismissListener implements DialogInterface.OnDismissListener {
    public final BidResultListener resultListener;

    public BidDismissListener(BidResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        resultListener.checkListener.fragment.busy = false;
    }
}
