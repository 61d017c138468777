// Stand-in for AndroidX LinearLayoutManager: sets the orientation of the RecyclerView stand-in (which lays out every item).
// LinearLayoutManager(int) is the R8 form with the unused Context removed.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context) {
        this(VERTICAL);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation);
    }

    /** getItemCount under its short name. */
    public int F() {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** findLastVisibleItemPosition under its short name: every item is laid out, so the last one. */
    public int W0() {
        return F() - 1;
    }
}
