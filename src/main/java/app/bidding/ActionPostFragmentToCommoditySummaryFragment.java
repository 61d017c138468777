/*
 * Describes the navigation action from the post screen to the commodity summary screen. It carries
 * a postType from the caller and a serviceType that is always 2. The constructor fills a map,
 * getArguments copies it into a Bundle, and the getters, equals, hashCode and toString read it
 * back.
 */
package app.bidding;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionPostFragmentToCommoditySummaryFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionPostFragmentToCommoditySummaryFragment(int postType) {
        // serviceType is fixed and cannot be set by the caller, so every instance sends 2.
        this.arguments.put("serviceType", 2);
        this.arguments.put("postType", Integer.valueOf(postType));
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        // Both values go in with putInt, so the receiving side must read them as ints.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("serviceType")) {
            __result.putInt("serviceType", (Integer) this.arguments.get("serviceType"));
        }
        if (this.arguments.containsKey("postType")) {
            __result.putInt("postType", (Integer) this.arguments.get("postType"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_postFragment_to_commoditySummaryFragment;
    }

    public int getServiceType() {
        return (Integer) this.arguments.get("serviceType");
    }

    public int getPostType() {
        return (Integer) this.arguments.get("postType");
    }

    /**
     * Compares presence and value for serviceType, then for postType. Since serviceType is always
     * 2, in practice only postType tells two instances apart.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ActionPostFragmentToCommoditySummaryFragment that = (ActionPostFragmentToCommoditySummaryFragment) object;
            if (this.arguments.containsKey("serviceType") != that.arguments.containsKey("serviceType")) {
                return false;
            }
            if (getServiceType() != that.getServiceType()) {
                return false;
            }
            if (this.arguments.containsKey("postType") != that.arguments.containsKey("postType")) {
                return false;
            }
            if (getPostType() != that.getPostType()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Ends with a fixed constant instead of calling getActionId(). For example, with
        // serviceType 2 and postType 1: (33*31+1)*31 = 31744, and 31744 + 2131296385 = 2131328129.
        return ((((getServiceType() + 31) * 31) + getPostType()) * 31) + 2131296385;
    }

    public String toString() {
        return "ActionPostFragmentToCommoditySummaryFragment(actionId=" + getActionId() + "){serviceType=" + getServiceType() + ", postType=" + getPostType() + "}";
    }
}
