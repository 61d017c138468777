/*
 * Deletes one bid once the user confirms a dialog, and shows a snackbar when the delete succeeds.
 * The bid document sits at businessmen/{poster id}/posts/{postId}/postBids/{bidId}. The poster id
 * comes from the PostBid, and the other two ids come from the constructor.
 */
package app.bidding;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;

import common.TextUtils2;

public final class DeleteBidClickListener implements
        DialogInterface.OnClickListener {

    public final MyBidsActionListener holder;
    public final PostBid bid;
    public final String postId;
    public final String bidId;


    @Override
    public void onClick(@Nullable DialogInterface dialog, int which) {

        // The path starts from the poster's id held in the bid. Neither dialog nor which is read,
        // so any button wired to this listener triggers the delete.
        holder.fragment.firestore.collection("businessmen")
                .document(bid.getPosterId()).collection("posts")
                .document(postId).collection("postBids")
                .document(bidId).delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // A failed delete shows nothing. On success, requireView throws if the
                        // fragment no longer has a view.
                        if (task.isSuccessful()) {
                            View view = holder.fragment.requireView();
                            TextUtils2.showSnackbar(holder.fragment.localizedContext,R.string.bid_deleted,view,-1);
                        }
                    }
                });
    }


    public DeleteBidClickListener(MyBidsActionListener holder, PostBid bid, String postId, String bidId) {
        this.holder = holder;
        this.bid = bid;
        this.postId = postId;
        this.bidId = bidId;
    }
}
