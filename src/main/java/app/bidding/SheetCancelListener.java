/*
 * When the post sheet is cancelled, clears the busy flag on the fragment reached through
 * listener.outer, so the flag is not left set.
 */
package app.bidding;

import android.content.DialogInterface;

public final class SheetCancelListener implements DialogInterface.OnCancelListener {
    public final PostItemListener listener;

    public SheetCancelListener(PostItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.listener.outer.fragment.busy = false;
    }
}
