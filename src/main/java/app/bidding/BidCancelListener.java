package app.bidding;

import android.content.DialogInterface;

public final class BidCancelListener implements DialogInterface.OnCancelListener {
    public final BidResultListener resultListener;

    public BidCancelListener(BidResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        resultListener.checkListener.fragment.busy = false;
    }
}
