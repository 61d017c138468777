/*
 * Responds to an action on one of the user's bids in the my-bids list. Action -1 builds a dialog
 * offering to remove the bid, and its remove choice is handed to DeleteBidClickListener along with
 * the bid and both ids. Any other action shows a short snackbar with the something-is-wrong
 * message. The fragment's navigating flag drops a call that arrives while another is still
 * running.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.MyBidsFragment;
import com.drabevel.ganeshmandi.post.adapter.MyBidsAdapter;

public final class MyBidsActionListener implements MyBidsAdapter.BidsBindingHolder {
    public final MyBidsFragment fragment;

    public MyBidsActionListener(MyBidsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBidAction(int bidAction, String bidId, PostBid bid, String firestoreBidId) {
        // The flag is set here and cleared at the end of this method, so it only covers the
        // synchronous work below and not the later click inside the dialog.
        if (fragment.navigating) return;
        fragment.navigating = true;

        if (bidAction == -1) {
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder =
                    new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.getContext(), 0);
            builder.a.f
                    = fragment.context.getResources().getString(R.string.offer_withdrawn);
            builder.l(
                    fragment.context.getResources().getString(R.string.remove_your_bid),
                    new DeleteBidClickListener(this, bid, bidId, firestoreBidId));
            builder.k(fragment.context.getResources().getString(R.string.not_now),
                    new DismissDialogListener3());
            androidx.appcompat.app.AlertDialog dialog = builder.j();
            // Both dialog buttons are fetched from the built dialog and recolored black.
            TextView positiveButton = dialog.r(DialogInterface.BUTTON_POSITIVE);
            TextView negativeButton = dialog.r(DialogInterface.BUTTON_NEGATIVE);
            positiveButton.setTextColor(
                    fragment.getResources().getColor(R.color.black));
            negativeButton.setTextColor(
                    fragment.getResources().getColor(R.color.black));
        } else {
            View view = fragment.requireView();
            Snackbar.n(view,
                    fragment.context.getResources().getString(R.string.something_is_wrong),
                    Snackbar.LENGTH_SHORT).o();
        }
        fragment.navigating = false;
    }
}
