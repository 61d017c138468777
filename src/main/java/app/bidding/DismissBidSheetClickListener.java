/*
 * Click listener that dismisses the bottom sheet it was constructed with.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissBidSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissBidSheetClickListener(BottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
