/*
 * Inflates the my-bids layout and looks up its toolbar, progress bar, empty-state text and list
 * once, keeping them in final fields.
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

/** View binding of layout fragment_my_bids (MyBidsFragment). */
public final class FragmentMyBidsBinding {

    private final View rootView;
    public final MaterialToolbar toolbar;
    public final ProgressBar progressBar;
    public final TextView emptyState;
    public final RecyclerView recyclerView;

    private FragmentMyBidsBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar_my_bids);
        progressBar = rootView.findViewById(R.id.progressBar_my_bids);
        emptyState = rootView.findViewById(R.id.textView_no_data);
        recyclerView = rootView.findViewById(R.id.recycler_view_my_bids);
    }

    public static FragmentMyBidsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater; when it is true the inflater returns
        // parent, so rootView and getRoot are parent and the lookups in the constructor search all
        // of parent's descendants.
        return new FragmentMyBidsBinding(inflater.inflate(R.layout.fragment_my_bids, parent, attachToParent));
    }

    public View getRoot() {
        return rootView;
    }
}
