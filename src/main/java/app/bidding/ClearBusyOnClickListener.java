/*
 * Dialog button handler that, on any button, clears the isLoading flag of the fragment reached
 * through its owner.
 */
package app.bidding;

import android.content.DialogInterface;

public final class ClearBusyOnClickListener implements DialogInterface.OnClickListener {
    public final MyPostsBidListener owner;

    public ClearBusyOnClickListener(MyPostsBidListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.fragment.isLoading = false;
    }
}
