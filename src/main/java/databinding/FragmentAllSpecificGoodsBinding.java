package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout fragment_all_specific_goods (AllSpecificGoodsFragment builds it from the views it looks up).
 * The listeners name some views more than once: recyclerView is the list, emptyView the no-data text,
 * progressOverlay and loadingBar the progress bar, refreshLayout and actionButton the toolbar that is disabled
 * while the screen is busy.
 */
public final class FragmentAllSpecificGoodsBinding {

    public final CoordinatorLayout root;
    public final View divider28;

    public final ProgressBar progressBar;
    public final ProgressBar progressOverlay;
    public final ProgressBar loadingBar;

    public final RecyclerView recycler;
    public final RecyclerView recyclerView;

    public final TextView noDataText;
    public final TextView emptyView;

    public final MaterialToolbar toolbar;
    public final MaterialToolbar refreshLayout;
    public final MaterialToolbar actionButton;

    public FragmentAllSpecificGoodsBinding(CoordinatorLayout root, View divider28, ProgressBar progressBar,
            RecyclerView recycler, TextView noDataText, MaterialToolbar toolbar) {
        this.root = root;
        this.divider28 = divider28;
        this.progressBar = progressBar;
        this.progressOverlay = progressBar;
        this.loadingBar = progressBar;
        this.recycler = recycler;
        this.recyclerView = recycler;
        this.noDataText = noDataText;
        this.emptyView = noDataText;
        this.toolbar = toolbar;
        this.refreshLayout = toolbar;
        this.actionButton = toolbar;
    }
}
