package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Class DismissSheetClickListener dismisses the bid posting confirmation bottom sheet on click.
 */
public final class DismissSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog sheet;

    public DismissSheetClickListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        sheet.dismiss();
    }
}
