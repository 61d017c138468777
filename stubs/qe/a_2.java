// Stand-in for the album picker library's AlbumUtils under R8's name qe.a_2 (b = getColorStateList).
package qe;

import android.content.res.ColorStateList;

public final class a_2 {

    private a_2() {
    }

    // The highlight colour when checked, pressed or selected, the normal colour otherwise.
    public static ColorStateList b(int normal, int highlight) {
        final int[][] states = {
                {android.R.attr.state_checked}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}
        };
        return new ColorStateList(states, new int[]{highlight, highlight, highlight, normal});
    }
}
