/*
 * Inflates the my-posts layout and looks up its toolbar, progress bar, empty-state text and list
 * once; the progress bar is then stored under three field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout fragment_my_posts (MyPostsFragment). The listeners name the progress bar three ways:
 * progressBar, loadingView and b are the same view.
 */
public final class FragmentMyPostsBinding {

    private final View rootView;
    public final MaterialToolbar toolbar;
    public final ProgressBar progressBar;
    public final ProgressBar loadingView;
    public final ProgressBar b;
    public final TextView emptyState;
    public final RecyclerView recyclerView;

    private FragmentMyPostsBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar_my_posts);
        progressBar = rootView.findViewById(R.id.progressBar_my_posts);
        // The aliases copy the lookup result, so if the id were missing all three names would be
        // null together.
        loadingView = progressBar;
        b = progressBar;
        emptyState = rootView.findViewById(R.id.textView_no_data);
        recyclerView = rootView.findViewById(R.id.recycler_view_my_posts);
    }

    public static FragmentMyPostsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater; when it is true, rootView and getRoot are
        // parent and not the inflated layout.
        return new FragmentMyPostsBinding(inflater.inflate(R.layout.fragment_my_posts, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
