/*
 * Dialog button handler that dismisses the dialog whose button was clicked, then the bottom sheet
 * given to its constructor, so one click closes both.
 */
package app.bidding;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCloseListener implements DialogInterface.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public BottomSheetCloseListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        bottomSheetDialog.dismiss();
    }
}
