/*
 * Packages two integer arguments, serviceType and postType, as a NavDirections bound to the action
 * from the markets-live screen to the commodity summary screen. Both values sit in one map that
 * the constructor seeds. Every getter, getArguments, equals, hashCode and toString reads that map,
 * so any later change made through the public field shows up in all of them.
 */
package app.trade.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public final class CommoditySummaryFragmentArgs implements NavDirections {
    /**
     * Untyped map keyed by argument name, holding boxed Integers. It is public and mutable, so
     * entries can be replaced or removed after construction.
     */
    public final HashMap arguments = new HashMap();

    /**
     * The only constructor fixes the defaults at serviceType 1 and postType -10. Other values can
     * only be set by writing to the map directly.
     */
    public CommoditySummaryFragmentArgs() {
        arguments.put("serviceType", 1);
        arguments.put("postType", -10);
    }

    public int getServiceType() {
        // Unboxes the stored Integer. If the key has been removed, casting the null value throws
        // NullPointerException.
        return (int) arguments.get("serviceType");
    }

    public int getPostType() {
        return (int) arguments.get("postType");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        // Copies only the keys that are still present into the Bundle, each with putInt under its
        // own name.
        Bundle __result = new Bundle();
        if (arguments.containsKey("serviceType")) {
            int serviceType = (int) arguments.get("serviceType");
            __result.putInt("serviceType", serviceType);
        }
        if (arguments.containsKey("postType")) {
            int postType = (int) arguments.get("postType");
            __result.putInt("postType", postType);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_marketsLiveFragment_to_commoditySummaryFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CommoditySummaryFragmentArgs that = (CommoditySummaryFragmentArgs) object;
        if (arguments.containsKey("serviceType") != that.arguments.containsKey("serviceType")) {
            return false;
        }
        if (getServiceType() != that.getServiceType()) {
            return false;
        }
        if (arguments.containsKey("postType") != that.arguments.containsKey("postType")) {
            return false;
        }
        if (getPostType() != that.getPostType()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With the defaults: 31*1+1 = 32, then 31*32-10 = 982, then 31*982 plus the action id.
        result = 31 * result + getServiceType();
        result = 31 * result + getPostType();
        result = 31 * result + R.id.action_marketsLiveFragment_to_commoditySummaryFragment;
        return result;
    }

    @Override
    public String toString() {
        return "ActionMarketsLiveFragmentToCommoditySummaryFragment(actionId=" + R.id.action_marketsLiveFragment_to_commoditySummaryFragment + "){" +
                "serviceType=" + getServiceType() +
                ", postType=" + getPostType() +
                "}";
    }
}
