/*
 * Navigation action from my activities to my deals; it carries no arguments.
 */
package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;

/** My activities' way to my deals (no arguments). */
public final class DealsNavDirections implements NavDirections {

    @Override
    public int getActionId() {
        return R.id.action_myActivitiesFragment_to_dealsFragment;
    }

    @Override
    public Bundle getArguments() {
        // A new empty Bundle on each call, so no caller shares it.
        return new Bundle();
    }
}
