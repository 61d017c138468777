// Stand-in for the item listener AndroidX NavigationUI.setupWithNavController gives a NavigationBarView
// (NavigationUI.onNavDestinationSelected): navigates to the item's destination, popping up to the graph's start
// destination and not stacking a destination on itself; the item is selected when the destination was reached.
package navigationui;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;

public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    private final NavController navController;

    public NavItemSelectedListener(NavController navController) {
        this.navController = navController;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.getStartDestination(), false)
                .build();
        navController.navigate(item.getItemId(), null, options);
        return navController.getCurrentDestination() != null && navController.getCurrentDestination().id == item.getItemId();
    }
}
