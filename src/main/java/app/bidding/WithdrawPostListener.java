/*
 * Dialog confirmation handler that withdraws a post. It updates the document with this post id in
 * the posts subcollection that UserCollections resolves from the fragment's session, setting
 * status to 40 and a server-side withdrawnTimestamp. On completion it shows a snackbar and clears
 * the fragment's isLoading flag.
 */
package app.bidding;

import android.content.DialogInterface;

import androidx.activity.UserCollections;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class WithdrawPostListener implements DialogInterface.OnClickListener {
    public final MyPostsBidListener owner;
    public final String postId;

    public WithdrawPostListener(MyPostsBidListener owner, String postId) {
        this.owner = owner;
        this.postId = postId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CollectionReference businessmenRef = owner.fragment.firestore.collection("businessmen");
        // A single update call writes the status and its timestamp together, so neither changes
        // without the other.
        UserCollections.subcollection(owner.fragment.session, businessmenRef, "posts")
                .document(postId)
                .update("status", 40, "withdrawnTimestamp", FieldValue.SERVER_TIMESTAMP)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public final void onComplete(Task<Void> t) {
                        // Both outcomes show on the fragment's view, and only the message differs:
                        // a confirmation on success, a generic error string otherwise.
                        Snackbar.make(
                                t.isSuccessful() ? owner.fragment.requireView() : owner.fragment.requireView(),
                                t.isSuccessful() ? owner.fragment.context.getResources().getString(R.string.post_withdrawn_confirmation) : owner.fragment.context.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT).show();
                        // isLoading is cleared whether or not the update succeeded, so a failed
                        // withdrawal does not leave the fragment marked busy.
                        owner.fragment.isLoading = false;
                    }
                });
    }
}
