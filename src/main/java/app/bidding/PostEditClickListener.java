/*
 * Handles a click on a post's options sheet in the my-posts screen. It disables the button and
 * shows progress, then checks three things: the post may be modified, a NavController exists, and
 * the current destination is myPostsFragment. Each failed check attempts a message, closes the
 * sheet and hides progress. If every check passes, it locks the sheet and queries tradeLocations
 * by the post's postal code; GoodsLookupSuccessListener or PostsFailureListener continues the
 * flow.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import androidx.navigation.NavController;

import java.util.Objects;

public final class PostEditClickListener implements View.OnClickListener {

    public final Post post;
    public final BottomSheetDialog sheet;
    public final MaterialButton button;
    public final MyPostsBidListener holder;
    public final String postId;

    /**
     * The screenId argument is stored as postId and later handed to the lookup success listener.
     */
    public PostEditClickListener(MyPostsBidListener holder, MaterialButton button, Post post, BottomSheetDialog sheet, String screenId) {
        this.holder = holder;
        this.button = button;
        this.post = post;
        this.sheet = sheet;
        this.postId = screenId;
    }

    @Override
    public final void onClick(View v) {
        button.setEnabled(false);
        holder.fragment.binding.progressBar.setVisibility(View.VISIBLE);
        // Only the poster may modify an active post (status 1) that has no bids yet
        if (!Objects.equals(post.getPosterId(), holder.fragment.user.getUid()) || post.getStatus() != 1 || post.getLastBidderId() != null) {
            // Snackbar errors, such as requireView throwing when the fragment has no view, are
            // swallowed so the sheet still closes.
            try {
                // Bids are checked first, then status 41, and anything else gets the generic
                // message. For example, another user's post at status 1 with no bids shows
                // something_is_wrong.
                Snackbar.make(holder.fragment.requireView(), post.getLastBidderId() != null ? holder.fragment.context.getResources().getString(R.string.bids_available_post_cannot_be_modified) : post.getStatus() == 41 ? holder.fragment.context.getResources().getString(R.string.expired_post_cnnot_be_modified) : holder.fragment.context.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            // cancel is used rather than dismiss, so any cancel listener on the sheet also runs.
            sheet.cancel();
            holder.fragment.binding.progressBar.setVisibility(View.GONE);
            return;
        }

        final NavController nav = holder.fragment.navController;
        if (nav == null) {
            try {
                Snackbar.make(holder.fragment.requireView(), holder.fragment.context.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            // Cancelability is restored in case an earlier click locked the sheet further down
            // this method.
            sheet.setCancelable(true);
            sheet.dismiss();
            holder.fragment.binding.progressBar.setVisibility(View.GONE);
            return;
        }

        // The flow continues only while the controller sits on myPostsFragment, so no navigation
        // starts from another screen.
        if (nav.getCurrentDestination() == null || nav.getCurrentDestination().id != R.id.myPostsFragment) {
            try {
                Snackbar.make(holder.fragment.requireView(), holder.fragment.context.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            sheet.setCancelable(true);
            sheet.dismiss();
            holder.fragment.binding.progressBar.setVisibility(View.GONE);
            return;
        }

        // The sheet is locked so it can't be dismissed while the asynchronous lookup runs.
        sheet.setCancelable(false);

        // limit(1) fetches at most one location matching the postal code.
        FirebaseProvider.getFirestore().collection("tradeLocations").whereEqualTo("postalCd", post.getPostalCd()).limit(1).get()
                .addOnSuccessListener(new GoodsLookupSuccessListener(holder.fragment, sheet, post, postId)).addOnFailureListener(new PostsFailureListener(holder.fragment, sheet));
    }
}
