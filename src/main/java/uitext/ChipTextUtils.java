/*
 * Sets a TextView's text to the string resource resId, read through the given context's resources.
 */
package uitext;

import android.content.Context;
import android.widget.TextView;

public final class ChipTextUtils {

    private ChipTextUtils() {
    }

    public static void setChipText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
