/*
 * Clears the owning fragment's isBottomSheetShown flag when a dialog is dismissed, so the sheet
 * can be shown again.
 */
package app.bidding;

import android.content.DialogInterface;

public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    public final MyPostsBidListener owner;

    public BottomSheetDismissListener(MyPostsBidListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whatever caused it.
        owner.fragment.isBottomSheetShown = false;
    }
}
