/*
 * Three callbacks: one receives a View to bind, and two report shown and hidden changes with no
 * data.
 */
package ads;

import android.view.View;

public interface ViewListener {
    void bindView(View icons);

    void onShown();

    void onHidden();
}
