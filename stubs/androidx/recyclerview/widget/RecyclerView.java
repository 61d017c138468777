// Stand-in for AndroidX RecyclerView: a vertical (or horizontal) LinearLayout that creates and binds one holder per item,
// in order, on setAdapter and on every notify*; no recycling (the dropped holders hear onViewRecycled). smoothScrollToPosition tells the scroll listeners of the move,
// and canScrollVertically answers from the item it was scrolled to.
// Its Adapter is also called RecyclerView.e_2 (e_2.a_2 = Adapter.StateRestorationPolicy). Short names kept as called:
// g = addItemDecoration, h = addOnScrollListener, n0 = stopScroll.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private boolean binding;
    private boolean rebindPending;
    private int scrolled;
    private int scrolledTo;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerViews.remove(this);
        }
        this.adapter = adapter;
        scrolled = 0;
        scrolledTo = 0;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
        }
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
            setOrientation(layoutManager.orientation);
        }
        rebind();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
    }

    /** addItemDecoration under its short name. */
    public void g(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** addOnScrollListener under its short name. */
    public void h(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /**
     * Always idle, even inside smoothScrollToPosition; RecyclerView reports the state it is in.
     */
    public int getScrollState() {
        return SCROLL_STATE_IDLE;
    }

    public void stopScroll() {
    }

    /** stopScroll under its short name. */
    public void n0() {
        stopScroll();
    }

    /**
     * As Android while a list settles on an item: the scroll listeners hear the list settle, move (every item is laid
     * out, so by the distance from where it stood to that item's top; not at all when it is there) and stop.
     */
    public void smoothScrollToPosition(int position) {
        // Runs synchronously, unlike RecyclerView, which scrolls over later frames. The item at
        // position must exist as a child. With 100 px items, scrolling to 3 gives dy 300, then to
        // 1 gives -200.
        final int dy = getChildAt(position).getTop() - getChildAt(0).getTop() - scrolled;
        scrolled += dy;
        scrolledTo = position;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, SCROLL_STATE_SETTLING);
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            if (dy != 0) {
                listener.onScrolled(this, 0, dy);
            }
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    /** As a list standing at the item it was scrolled to: up from any but the first, down from any but the last. */
    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? scrolledTo > 0 : adapter != null && scrolledTo < adapter.getItemCount() - 1;
    }

    /** Drops the item views and creates and binds one holder per item of the adapter, in order. */
    void rebind() {
        // A notify* from inside a bind only marks a rerun of this loop; RecyclerView throws
        // IllegalStateException for a notify while it computes a layout.
        if (binding) {
            rebindPending = true;
            return;
        }
        binding = true;
        try {
            do {
                rebindPending = false;
                for (ViewHolder old : holders) {
                    old.bindingAdapter.onViewRecycled(old);
                }
                holders.clear();
                removeAllViews();
                if (adapter == null) {
                    continue;
                }
                int count = adapter.getItemCount();
                for (int position = 0; position < count; position++) {
                    ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
                    holder.bindingAdapter = adapter;
                    holder.position = position;
                    adapter.onBindViewHolder(holder, position);
                    // RecyclerView throws IllegalStateException when a created item view already
                    // has a parent; here the view is moved over instead.
                    if (holder.itemView.getParent() != null) {
                        ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                    }
                    addView(holder.itemView);
                    holders.add(holder);
                }
            } while (rebindPending);
        } finally {
            binding = false;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        public final void notifyItemChanged(int position) {
            changed();
        }

        public final void notifyItemInserted(int position) {
            changed();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            changed();
        }

        public final void notifyItemRemoved(int position) {
            changed();
        }

        private void changed() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.rebind();
            }
        }

        public void setStateRestorationPolicy(StateRestorationPolicy policy) {
        }

        public enum StateRestorationPolicy {
            ALLOW,
            PREVENT_WHEN_EMPTY,
            PREVENT
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        Adapter bindingAdapter;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final Adapter getBindingAdapter() {
            return bindingAdapter;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;
        int orientation = VERTICAL;
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
    }

    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
