package helpers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabevel.ganeshmandi.model.Langauge;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static void showMessage(Context context, int resId, View view, int duration) {
        Snackbar.make(view, context.getResources().getString(resId), duration).show();
    }

    // Labels the chip with the language's own name; the next chip of the row must be there.
    public static void setChipText(Langauge language, Chip chip, Chip next) {
        chip.setText(language.getLangaugeName());
        Objects.requireNonNull(next);
    }

    public static void setLocalizedText(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }
}
