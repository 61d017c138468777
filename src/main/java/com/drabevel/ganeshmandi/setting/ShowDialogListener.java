/*
 * Opens the bottom sheet dialog passed to the constructor each time the view it is attached to is
 * clicked.
 */
package com.drabevel.ganeshmandi.setting;

import android.view.View;

public final class ShowDialogListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ShowDialogListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
    }

}
