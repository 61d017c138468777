/*
 * Handles the button in the matched-bid bottom sheet. On click it calls
 * NewTradeFragment.navigateToTradeFragment with trade type 2 and the matched buy snapshot, then
 * closes the sheet.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class BidDetailsClickListener implements View.OnClickListener {
    public final BuyQueryListener callback;
    public final com.google.firebase.firestore.DocumentSnapshot snapshot;
    public final BottomSheetDialog sheet;

    public BidDetailsClickListener(BuyQueryListener callback, com.google.firebase.firestore.DocumentSnapshot snapshot, BottomSheetDialog sheet) {
        this.callback = callback;
        this.snapshot = snapshot;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        NewTradeFragment.navigateToTradeFragment(callback.fragment, 2,
                snapshot);
        // Each click both requests navigation and closes the sheet that BuyQueryListener showed.
        sheet.dismiss();
    }
}
