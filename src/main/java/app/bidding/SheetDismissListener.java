/*
 * Clears the busy flag on the fragment reached through listener.outer whenever the post sheet is
 * dismissed, however it was closed.
 */
package app.bidding;

import android.content.DialogInterface;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final PostItemListener listener;

    public SheetDismissListener(PostItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.listener.outer.fragment.busy = false;
    }
}
