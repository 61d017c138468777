/*
 * When a dialog is dismissed, this clears the bid list fragment's navigating flag so it can
 * navigate again. Buttons are left unchanged.
 */
package app.bidding;

import android.content.DialogInterface;

public final class FlagResetOnDismissListener implements DialogInterface.OnDismissListener {

    public final MyPostsBidListener holder;

    public FlagResetOnDismissListener(MyPostsBidListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        holder.fragment.navigating = false;
    }

}
