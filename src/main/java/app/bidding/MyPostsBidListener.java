/*
 * Carries the MyPostsFragment so that listeners built from it, such as MyPostsCancelListener, can
 * reach the fragment's state.
 */
package app.bidding;

import com.drabevel.ganeshmandi.post.MyPostsFragment;
import com.drabevel.ganeshmandi.post.adapter.MyPostsAdapter;

public final class MyPostsBidListener implements MyPostsAdapter.PostsBindingHolder {
    public final MyPostsFragment fragment;

    public MyPostsBidListener(MyPostsFragment fragment) {
        this.fragment = fragment;
    }
}
