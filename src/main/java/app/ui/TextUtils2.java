package app.ui;

import android.content.Context;
import android.widget.TextView;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static void setLocalizedText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
