/*
 * Flips a post's directCallAllowed flag in Firestore when the bottom-sheet button is tapped. Only
 * the poster can do this, and only while the post status is 1. During the write it shows the
 * fragment's progress bar. Once the write finishes it closes the sheet, and any other tap shows a
 * snackbar.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

import java.util.Objects;

import com.google.firebase.firestore.CollectionReference;
import common.TextUtils2;

public final class DirectCallToggleListener implements View.OnClickListener {
    public final MyPostsBidListener owner;
    public final Post post;
    public final MaterialButton button;
    public final String postId;
    public final BottomSheetDialog bottomSheet;

    public DirectCallToggleListener(MyPostsBidListener owner, Post post, MaterialButton button, String postId, BottomSheetDialog bottomSheet) {
        this.owner = owner;
        this.post = post;
        this.button = button;
        this.postId = postId;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        // Requires both that the current user's uid matches the post's poster id and that the
        // status is 1. Anything else goes to the message branch.
        if (Objects.equals(post.getPosterId(), owner.fragment.currentUser.getUid()) && post.getStatus() == 1) {
            // Turning the button off prevents a second tap while the update is in flight.
            button.setEnabled(false);
            owner.fragment.binding.progressBar.setVisibility(View.VISIBLE);
            // The new value is the opposite of the flag held by the local Post object, not one
            // read from the server.
            boolean directCallAllowed = !post.isDirectCallAllowed();
            CollectionReference businessmen = owner.fragment.firestore.collection("businessmen");
            // Updates only the directCallAllowed field of the document keyed by postId, in the
            // collection that j returns from the user and the businessmen collection.
            androidx.activity.k_2.j(owner.fragment.currentUser, businessmen, "posts")
                    .document(postId)
                    .update("directCallAllowed", directCallAllowed)
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            View v1 = owner.fragment.requireView();
                            TextUtils2.showSnackbar(owner.fragment.localizedContext, R.string.something_is_wrong, v1, BaseTransientBottomBar.LENGTH_SHORT);
                        }
                        // Runs whether the write succeeds or fails, so the sheet always closes and
                        // the progress bar is always hidden.
                        bottomSheet.cancel();
                        owner.fragment.binding.progressBar.setVisibility(View.GONE);
                    });
        } else {
            int status = post.getStatus();
            try {
                View v1;
                String str;
                // A status of 41 gets the expired-post message. Every other refused case gets the
                // generic error.
                if (status == 41) {
                    v1 = owner.fragment.requireView();
                    str = owner.fragment.localizedContext.getResources().getString(R.string.expired_post_cnnot_be_modified);
                } else {
                    v1 = owner.fragment.requireView();
                    str = owner.fragment.localizedContext.getResources().getString(R.string.something_is_wrong);
                }
                // Inside the try because requireView throws when the fragment has no view, and
                // that case is silently ignored.
                Snackbar.make(v1, str, BaseTransientBottomBar.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        }
    }
}
