// Stand-in for AndroidX GridLayoutManager: the RecyclerView stand-in lays its items out one after another.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
    }
}
