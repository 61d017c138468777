/*
 * When the dialog is cancelled, clears the navigating flag on the MyPostsFragment reached through
 * its owner, so a later navigation is not blocked.
 */
package app.bidding;

import android.content.DialogInterface;

public final class MyPostsCancelListener implements DialogInterface.OnCancelListener {
    public final MyPostsBidListener owner;

    public MyPostsCancelListener(MyPostsBidListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.fragment.navigating = false;
    }
}
