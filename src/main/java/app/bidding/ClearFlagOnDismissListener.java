/*
 * Reaches the fragment through the MyPostsBidListener holder, so the flag cleared belongs to
 * whichever fragment that holder references.
 */
package app.bidding;

import android.content.DialogInterface;

/** Resets the processing flag on dismiss. */
public final class ClearFlagOnDismissListener implements DialogInterface.OnDismissListener {
    public final MyPostsBidListener holder;

    public ClearFlagOnDismissListener(MyPostsBidListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.fragment.processing = false;
    }
}
