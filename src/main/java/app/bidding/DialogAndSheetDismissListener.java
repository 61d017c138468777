/*
 * Handles a dialog button click by closing the clicked dialog and then the held bottom sheet, so
 * both disappear on one tap.
 */
package app.bidding;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogAndSheetDismissListener implements DialogInterface.OnClickListener {

    public final BottomSheetDialog dialog;

    public DialogAndSheetDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The parameter hides the field, so this line closes the clicked dialog and the next line
        // closes the sheet.
        dialog.dismiss();
        this.dialog.dismiss();
    }

}
