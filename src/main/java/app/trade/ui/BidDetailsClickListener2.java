/*
 * Handles the click on the bottom sheet's button that SellPlaceResultListener shows for a matching
 * sell. It hands the document and the owning fragment to NewTradeFragment.navigateToTradeFragment
 * with the value 3, and only then dismisses the sheet.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class BidDetailsClickListener2 implements View.OnClickListener {
    public final SellPlaceResultListener parent;
    public final com.google.firebase.firestore.DocumentSnapshot document;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BidDetailsClickListener2(SellPlaceResultListener parent, com.google.firebase.firestore.DocumentSnapshot document, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.parent = parent;
        this.document = document;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NewTradeFragment.navigateToTradeFragment(parent.fragment, 3, document);
        dialog.dismiss();
    }
}
