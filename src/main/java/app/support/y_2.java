package app.support;

import android.view.View;

import androidx.navigation.NavController;

/** Static helper that R8 outlined from the app's code into this class. */
public final class y_2 {

    private y_2() {
    }

    // The NavController of the view's navigation host (AppUtils2.findNavController).
    public static NavController f(View view) {
        return AppUtils2.findNavController(view);
    }
}
