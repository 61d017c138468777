package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * OK button click listener that dismisses the bid posted confirmation sheet.
 */
public final class DismissAltBidSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissAltBidSheetClickListener(BottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Dismisses only this confirmation sheet. The bid sheet is cancelled in
     * AltBidCounterUpdateListener.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
