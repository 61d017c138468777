// Stand-in for the lambda of AndroidX Navigation's findViewNavController that reads a view's NavController
// (the nav_controller_view_tag that app.support.AppUtils2.setViewNavController sets).
package navigation;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.R;

import functions.UnaryFunction;

public final class ViewNavControllerFunction implements UnaryFunction<View, NavController> {
    public static final ViewNavControllerFunction INSTANCE = new ViewNavControllerFunction();

    @Override
    public NavController invoke(View view) {
        return (NavController) view.getTag(R.id.nav_controller_view_tag);
    }
}
