package b0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.drabevel.ganeshmandi.R;

public final class f_2 {

    private f_2() {
    }

    // The mark shown after a post's offer sentence, tinted red for a sale and green for a purchase by its caller.
    public static Drawable a(Resources resources) {
        return resources.getDrawable(R.drawable.ic_baseline_circle_24, null);
    }
}
