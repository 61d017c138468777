package helpers;

import android.content.Context;
import android.widget.TextView;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class ButtonTextUtils {

    private ButtonTextUtils() {
    }

    public static void setButtonText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }

    public static void setText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }

    public static void setLocalizedText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
