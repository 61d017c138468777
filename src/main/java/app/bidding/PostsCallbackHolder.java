/*
 * Holds the my-posts fragment together with a list, a text view, a progress bar, a post and a
 * bottom sheet, all fixed at construction. Apart from its constructor it declares no methods of
 * its own. Its whole state is these six public final references.
 */
package app.bidding;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MyPostsFragment;
import com.drabevel.ganeshmandi.post.adapter.CallbackAdapter;

public final class PostsCallbackHolder implements CallbackAdapter.OnCallbackActionListener {
    public final MyPostsFragment fragment;
    public final RecyclerView recyclerView;
    public final MaterialTextView textView;
    public final ProgressBar progressBar;
    public final Post post;
    public final BottomSheetDialog bottomSheet;

    public PostsCallbackHolder(MyPostsFragment fragment, RecyclerView recyclerView, MaterialTextView textView, ProgressBar progressBar, Post post, BottomSheetDialog bottomSheet) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.progressBar = progressBar;
        this.post = post;
        this.bottomSheet = bottomSheet;
    }
}
