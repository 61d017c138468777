/*
 * Closes the confirmation bottom sheet that BidPostedAltListener builds, when its OK button is
 * clicked.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetAltClickListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public DismissSheetAltClickListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
