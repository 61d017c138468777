package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout fragment_goods_as_per_category (GoodsAsPerCategoryFragment builds it from the views it looks up).
 * The listeners name some views more than once: emptyView is the no-data text, loadingView the progress bar,
 * refreshLayout and button the toolbar that is disabled while the screen is busy.
 */
public final class GoodsAsPerCategoryBinding {

    public final CoordinatorLayout root;
    public final View divider28;

    public final ProgressBar progressBar;
    public final ProgressBar loadingView;

    public final RecyclerView recyclerView;

    public final TextView noDataText;
    public final TextView emptyView;

    public final MaterialToolbar toolbar;
    public final MaterialToolbar refreshLayout;
    public final MaterialToolbar button;

    public GoodsAsPerCategoryBinding(CoordinatorLayout root, View divider28, ProgressBar progressBar,
            RecyclerView recyclerView, TextView noDataText, MaterialToolbar toolbar) {
        this.root = root;
        this.divider28 = divider28;
        this.progressBar = progressBar;
        this.loadingView = progressBar;
        this.recyclerView = recyclerView;
        this.noDataText = noDataText;
        this.emptyView = noDataText;
        this.toolbar = toolbar;
        this.refreshLayout = toolbar;
        this.button = toolbar;
    }
}
