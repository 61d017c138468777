/*
 * Packs the arguments of one navigation action. The constructor fills a map with five string keys,
 * a() copies every present key into a Bundle, and b() returns the action's fixed resource id. The
 * getters read the same map. equals, hashCode and toString are built from those getters, and
 * hashCode and toString also fold in b().
 */
package app.businesscard;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionBusinessCardFragmentToContactTraderFragment implements NavDirections {
    /**
     * Raw map from argument name to a String or null. The constructor puts all five keys, so the
     * containsKey checks below fail only if outside code removes a key from this public map.
     */
    public final HashMap arguments = new HashMap();

    /**
     * buy, sell and postId are always stored as null here, and businessMan may be null. Only
     * phoneNo is checked.
     */
    public ActionBusinessCardFragmentToContactTraderFragment(@NonNull String phoneNo, String businessMan) {
        this.arguments.put("buy", (null));
        this.arguments.put("sell", (null));
        // The throw comes after buy and sell are already put, but no instance is returned, so the
        // half-filled map is never seen.
        if (phoneNo == null) {
            throw new IllegalArgumentException("Argument \"phoneNo\" is marked as non-null but was passed a null value.");
        }

        this.arguments.put("phoneNo", phoneNo);
        this.arguments.put("businessMan", businessMan);
        this.arguments.put("postId", (null));
    }

    /**
     * Builds a fresh Bundle on each call, writing each key with putString even when its value is
     * null, so the receiver still sees the key as present. With phoneNo "123" and every other
     * value null, the Bundle holds five keys, four of them null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle a() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("buy")) {
            String buy = (String) this.arguments.get("buy");
            __result.putString("buy", buy);
        }
        if (this.arguments.containsKey("sell")) {
            String sell = (String) this.arguments.get("sell");
            __result.putString("sell", sell);

        }
        if (this.arguments.containsKey("phoneNo")) {
            String phoneNo = (String) this.arguments.get("phoneNo");
            __result.putString("phoneNo", phoneNo);

        }
        if (this.arguments.containsKey("businessMan")) {
            String businessMan = (String) this.arguments.get("businessMan");
            __result.putString("businessMan", businessMan);

        }
        if (this.arguments.containsKey("postId")) {
            String postId = (String) this.arguments.get("postId");
            __result.putString("postId", postId);
        }

        return __result;
    }

    @Override
    public int b() {
        return R.id.action_buisenessCardFragment_to_contactTraderFragment;
    }

    /**
     * Each getter casts the stored value to String, so a non-String value put into the public map
     * makes that getter throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public String getBuy() {
        return (String) arguments.get("buy");
    }

    @SuppressWarnings("unchecked")
    public String getSell() {
        return (String) arguments.get("sell");
    }

    @SuppressWarnings("unchecked")
    public String getPhoneNo() {
        return (String) arguments.get("phoneNo");
    }

    @SuppressWarnings("unchecked")
    public String getBusinessMan() {
        return (String) arguments.get("businessMan");
    }

    @SuppressWarnings("unchecked")
    public String getPostId() {
        return (String) arguments.get("postId");
    }

    /**
     * Two objects are equal only if they are the same class, agree on which keys are present and
     * hold equal values for each key, with two nulls counting as equal. Keys are checked in the
     * order buy, sell, phoneNo, businessMan, postId.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ActionBusinessCardFragmentToContactTraderFragment that = (ActionBusinessCardFragmentToContactTraderFragment) object;
            if (arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
                return false;
            }
            if (getBuy() != null ? !getBuy().equals(that.getBuy()) : that.getBuy() != null) {
                return false;
            }
            if (arguments.containsKey("sell") != that.arguments.containsKey("sell")) {
                return false;
            }
            if (getSell() != null ? !getSell().equals(that.getSell()) : that.getSell() != null) {
                return false;
            }
            if (arguments.containsKey("phoneNo") != that.arguments.containsKey("phoneNo")) {
                return false;
            }
            if (getPhoneNo() != null ? !getPhoneNo().equals(that.getPhoneNo()) : that.getPhoneNo() != null) {
                return false;
            }
            if (arguments.containsKey("businessMan") != that.arguments.containsKey("businessMan")) {
                return false;
            }
            if (getBusinessMan() != null ? !getBusinessMan().equals(that.getBusinessMan()) : that.getBusinessMan() != null) {
                return false;
            }
            if (arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
                return false;
            }
            if (getPostId() != null ? !getPostId().equals(that.getPostId()) : that.getPostId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Combines the five values in the same order as equals using the usual 31 multiplier, counting
     * nulls as 0, then adds the action id, so equal objects hash alike. If every value were null,
     * the result would be 31^6 = 887503681 plus the id.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
        result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
        result = 31 * result + (getPhoneNo() != null ? getPhoneNo().hashCode() : 0);
        result = 31 * result + (getBusinessMan() != null ? getBusinessMan().hashCode() : 0);
        result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
        result = 31 * result + b();
        return result;
    }

    /**
     * Lists the action id and all five values, and null values print as the word null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "ActionBuisenessCardFragmentToContactTraderFragment(actionId=" + b() + "){"
                + "buy=" + getBuy()
                + ", sell=" + getSell()
                + ", phoneNo=" + getPhoneNo()
                + ", businessMan=" + getBusinessMan()
                + ", postId=" + getPostId()
                + "}";
    }
}
