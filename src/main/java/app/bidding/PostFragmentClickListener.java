/*
 * Hands one post and its id to PostFragment.openPostDetail, together with the fragment reached
 * through listener.outer, and then dismisses the bottom sheet that held the tapped view.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

public final class PostFragmentClickListener implements View.OnClickListener {
    public final PostItemListener listener;
    public final Post post;
    public final String postId;
    public final BottomSheetDialog bottomSheet;

    public PostFragmentClickListener(PostItemListener listener, Post post, String postId, BottomSheetDialog bottomSheet) {
        this.listener = listener;
        this.post = post;
        this.postId = postId;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // The detail call happens before the sheet is dismissed.
        PostFragment.openPostDetail(this.listener.outer.fragment, this.post, this.postId);
        this.bottomSheet.dismiss();
    }
}
