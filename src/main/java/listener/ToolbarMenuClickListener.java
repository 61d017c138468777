/*
 * Handles toolbar menu clicks for a fragment. Only the settings item is consumed, and it navigates
 * to settings only while the current destination is my activities.
 */
package listener;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.drabevel.ganeshmandi.R;

/**
 * My activities' toolbar menu (landing_option): its settings item opens settings.
 */
public final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {

    public final Fragment fragment;

    public ToolbarMenuClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.app_bar_setting) {
            // False lets other handlers take any other item.
            return false;
        }
        final NavController navController = Navigation.findNavController(fragment.requireView());
        // Navigating by an action id that the current destination lacks throws, so the action is
        // only used from its own start screen.
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().id == R.id.myActivitiesFragment) {
            navController.navigate(R.id.action_myActivitiesFragment_to_settingFragment, new Bundle(), null);
        }
        // True even when the destination check fails, so a settings click is always consumed.
        return true;
    }
}
