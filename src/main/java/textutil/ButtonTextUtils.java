package textutil;

import android.content.Context;
import android.widget.TextView;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class ButtonTextUtils {

    private ButtonTextUtils() {
    }

    public static String appendString(Context context, int resId, StringBuilder sb) {
        return sb.append(context.getResources().getString(resId)).toString();
    }

    public static void setButtonText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
