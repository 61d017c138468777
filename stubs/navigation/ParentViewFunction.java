// Stand-in for the lambda of AndroidX Navigation's findViewNavController that steps from a view to its parent view.
package navigation;

import android.view.View;

import functions.UnaryFunction;

public final class ParentViewFunction implements UnaryFunction<View, View> {
    public static final ParentViewFunction INSTANCE = new ParentViewFunction();

    @Override
    public View invoke(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }
}
