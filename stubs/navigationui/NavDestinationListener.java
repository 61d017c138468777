// Stand-in for the destination listener AndroidX NavigationUI.setupWithNavController adds for a NavigationBarView:
// checks the menu item whose id is the new destination; removes itself once the view is gone.
package navigationui;

import android.view.Menu;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    private final WeakReference<NavigationBarView> viewReference;
    private final NavController navController;

    public NavDestinationListener(WeakReference<NavigationBarView> viewReference, NavController navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination) {
        NavigationBarView view = viewReference.get();
        if (view == null) {
            navController.onDestinationChangedListeners.remove(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == destination.id) {
                menu.getItem(i).setChecked(true);
            }
        }
    }
}
