/*
 * Dismisses both the dialog that was clicked and the bottom sheet it was given, so a single button
 * closes both layers.
 */
package app.bidding;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCancelListener implements DialogInterface.OnClickListener {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetCancelListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked dialog is closed first, then the sheet given at construction.
        dialog.dismiss();
        bottomSheet.dismiss();
    }
}
