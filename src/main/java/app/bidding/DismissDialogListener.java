/*
 * Dialog button handler that, on any button, dismisses the clicked dialog first and then the
 * bottom sheet it was built with.
 */
package app.bidding;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final BottomSheetDialog sheet;

    public DismissDialogListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        sheet.dismiss();
    }
}
