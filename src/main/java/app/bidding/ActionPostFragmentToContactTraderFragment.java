/*
 * Describes the navigation action from the post screen to the contact-trader screen. It carries
 * the caller's phone number, trader name and post id, and it always adds buy and sell as null
 * entries. The constructor fills a map, getArguments turns it into a Bundle, and getActionId picks
 * the destination. The getters, equals, hashCode and toString read the same map, so all five keys
 * must be kept in step.
 */
package app.bidding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionPostFragmentToContactTraderFragment implements NavDirections {
    /**
     * Holds the five arguments under string keys. buy and sell are always present and always null.
     */
    public final HashMap arguments = new HashMap();

    public ActionPostFragmentToContactTraderFragment(@NonNull String phoneNo, @Nullable String businessMan, @Nullable String postId) {
        // Storing null still makes the key present. As a result, getArguments writes these two
        // into the Bundle as null strings, and equals treats them as present on both sides.
        this.arguments.put("buy", null);
        this.arguments.put("sell", null);
        // buy and sell are stored before this check. A null phoneNo then reaches the throw, and no
        // instance is returned.
        if (phoneNo != null) {
            this.arguments.put("phoneNo", phoneNo);
            this.arguments.put("businessMan", businessMan);
            // Unlike the my-bids action, this one takes the post id from the caller. It may be
            // null, and the key is stored either way.
            this.arguments.put("postId", postId);
            return;
        }
        throw new IllegalArgumentException("Argument \"phoneNo\" is marked as non-null but was passed a null value.");
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        // Every present key becomes a String entry. With the constructor's puts, all five keys
        // always reach the Bundle, and any of them except phoneNo can be null.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("buy")) {
            __result.putString("buy", (String) this.arguments.get("buy"));
        }
        if (this.arguments.containsKey("sell")) {
            __result.putString("sell", (String) this.arguments.get("sell"));
        }
        if (this.arguments.containsKey("phoneNo")) {
            __result.putString("phoneNo", (String) this.arguments.get("phoneNo"));
        }
        if (this.arguments.containsKey("businessMan")) {
            __result.putString("businessMan", (String) this.arguments.get("businessMan"));
        }
        if (this.arguments.containsKey("postId")) {
            __result.putString("postId", (String) this.arguments.get("postId"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_postFragment_to_contactTraderFragment;
    }

    @Nullable
    public String getBuy() {
        return (String) this.arguments.get("buy");
    }

    @Nullable
    public String getSell() {
        return (String) this.arguments.get("sell");
    }

    @NonNull
    public String getPhoneNo() {
        // The constructor guarantees this is not null as long as the public map is not changed
        // afterwards.
        return (String) this.arguments.get("phoneNo");
    }

    @Nullable
    public String getBusinessMan() {
        return (String) this.arguments.get("businessMan");
    }

    @Nullable
    public String getPostId() {
        return (String) this.arguments.get("postId");
    }

    /**
     * Walks buy, sell, phoneNo, businessMan and postId in order. For each it compares key presence
     * and then the null-aware value, and stops at the first difference.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ActionPostFragmentToContactTraderFragment that = (ActionPostFragmentToContactTraderFragment) object;
            if (this.arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
                return false;
            }
            if (getBuy() == null ? that.getBuy() != null : !getBuy().equals(that.getBuy())) {
                return false;
            }
            if (this.arguments.containsKey("sell") != that.arguments.containsKey("sell")) {
                return false;
            }
            if (getSell() == null ? that.getSell() != null : !getSell().equals(that.getSell())) {
                return false;
            }
            if (this.arguments.containsKey("phoneNo") != that.arguments.containsKey("phoneNo")) {
                return false;
            }
            if (getPhoneNo() == null ? that.getPhoneNo() != null : !getPhoneNo().equals(that.getPhoneNo())) {
                return false;
            }
            if (this.arguments.containsKey("businessMan") != that.arguments.containsKey("businessMan")) {
                return false;
            }
            if (getBusinessMan() == null ? that.getBusinessMan() != null : !getBusinessMan().equals(that.getBusinessMan())) {
                return false;
            }
            if (this.arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
                return false;
            }
            if (getPostId() == null ? that.getPostId() == null : getPostId().equals(that.getPostId())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        // Null values count as 0. For example, with only phoneNo "a" (hash 97): ((0+31)*31+0)*31 =
        // 29791, plus 97 is 29888, times 31 is 926528, and adding a null businessMan's 0 leaves
        // 926528.
        int hashCode = (((((((getBuy() != null ? getBuy().hashCode() : 0) + 31) * 31) + (getSell() != null ? getSell().hashCode() : 0)) * 31) + (getPhoneNo() != null ? getPhoneNo().hashCode() : 0)) * 31) + (getBusinessMan() != null ? getBusinessMan().hashCode() : 0);
        if (getPostId() != null) {
            i = getPostId().hashCode();
        }
        // Continuing with postId "b" (hash 98): 926528*31+98 = 28722466, and 28722466*31 =
        // 890396446, plus the action id. Overflow wraps.
        return (((hashCode * 31) + i) * 31) + getActionId();
    }

    public String toString() {
        // Includes the action id and all five values, null ones too.
        return "ActionPostFragmentToContactTraderFragment(actionId=" + getActionId() + "){buy=" + getBuy() + ", sell=" + getSell() + ", phoneNo=" + getPhoneNo() + ", businessMan=" + getBusinessMan() + ", postId=" + getPostId() + "}";
    }
}
