/*
 * Dialog cancel hook that clears the processing flag on the fragment reached through its
 * MyPostsBidListener holder.
 */
package app.bidding;

import android.content.DialogInterface;

public final  class ClearFlagOnCancelListener implements DialogInterface.OnCancelListener {
    public final MyPostsBidListener holder;

    public ClearFlagOnCancelListener(MyPostsBidListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        holder.fragment.processing = false;
    }
}
