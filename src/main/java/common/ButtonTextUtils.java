package common;

import android.content.Context;
import android.widget.TextView;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use); also called text.ButtonTextUtils, ui.ButtonTextUtils, uitext.ButtonTextUtils, util.ButtonTextUtils and viewutil.ButtonTextUtils. */
public final class ButtonTextUtils {

    private ButtonTextUtils() {
    }

    public static String appendString(Context context, int resId, StringBuilder sb) {
        return sb.append(context.getResources().getString(resId)).toString();
    }

    public static String appendLocalizedString(Context context, int resId, StringBuilder sb) {
        return appendString(context, resId, sb);
    }

    public static void setText(Context context, int resId, TextView button) {
        button.setText(context.getResources().getString(resId));
    }

    public static void setButtonText(Context context, int resId, TextView button) {
        setText(context, resId, button);
    }

    public static void setLocalizedText(Context context, int resId, TextView button) {
        setText(context, resId, button);
    }
}
