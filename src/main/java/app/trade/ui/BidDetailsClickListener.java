package app.trade.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class BidDetailsClickListener implements View.OnClickListener {
    public final BuyQueryListener callback;
    public final ma.g_2 snapshot;
    public final BottomSheetDialog sheet;

    public BidDetailsClickListener(BuyQueryListener callback, ma.g_2 snapshot, BottomSheetDialog sheet) {
        this.callback = callback;
        this.snapshot = snapshot;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        NewTradeFragment.navigateWithTradeDetails(callback.fragment, 2,
                snapshot);
        sheet.dismiss();
    }
}
