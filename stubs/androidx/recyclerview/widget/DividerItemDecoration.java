// Stand-in for AndroidX DividerItemDecoration (vertical, the orientation folded in); also called androidx.recyclerview.widget.j_2.
// Draws nothing.
package androidx.recyclerview.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public DividerItemDecoration(Context context) {
    }
}
