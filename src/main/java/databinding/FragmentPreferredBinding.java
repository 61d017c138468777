package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of layout fragment_preferred_commodity (PreferredCommodityFragment builds it from the views it looks up).
 * The list's listener names the empty text emptyView; it is the same view as noDataText.
 */
public final class FragmentPreferredBinding {

    public final FloatingActionButton fab;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView noDataText;
    public final TextView emptyView;
    public final MaterialToolbar toolbar;

    public FragmentPreferredBinding(CoordinatorLayout rootView, FloatingActionButton fab, ProgressBar progressBar,
            RecyclerView recyclerView, TextView noDataText, MaterialToolbar toolbar) {
        this.fab = fab;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.noDataText = noDataText;
        this.emptyView = noDataText;
        this.toolbar = toolbar;
    }
}
