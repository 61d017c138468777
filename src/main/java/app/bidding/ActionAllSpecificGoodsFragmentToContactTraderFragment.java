/*
 * Describes one navigation action from the all-specific-goods screen to the contact-trader screen,
 * with five string arguments kept in a HashMap. The constructor fills the map. a() copies each
 * present entry into a Bundle under the same key, and b() returns the fixed action id from R.id.
 * The getters, equals, hashCode and toString all read the same map, so a key added here must be
 * handled in each of them to stay consistent.
 */
package app.bidding;

import android.os.Bundle;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public final class ActionAllSpecificGoodsFragmentToContactTraderFragment implements androidx.navigation.NavDirections {
    /**
     * Keyed by argument name, with String or null values. Whether a key is present matters apart
     * from its value, because a() and equals both test containsKey.
     */
    public final HashMap arguments = new HashMap<>();

    /**
     * phoneNo is the only argument rejected when null. businessMan and postId are stored as given,
     * even when they are null.
     */
    public ActionAllSpecificGoodsFragmentToContactTraderFragment(String phoneNo, String businessMan, String postId) {
        // buy and sell are always stored with a null value. Their keys therefore exist, and a()
        // writes them to the bundle as null strings.
        this.arguments.put("buy", (Object) null);
        this.arguments.put("sell", (Object) null);
        if (phoneNo != null) {
            this.arguments.put("phoneNo", phoneNo);
            this.arguments.put("businessMan", businessMan);
            this.arguments.put("postId", postId);
        } else {
            // The map is already partly filled here, but the exception means the object never
            // reaches a caller.
            throw new IllegalArgumentException("Argument \"phoneNo\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public Bundle a() {
        // Each key is copied only if present. For objects built by the constructor all five keys
        // are present, so the bundle always gets five entries.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("buy")) {
            bundle.putString("buy", (String) this.arguments.get("buy"));
        }

        if (this.arguments.containsKey("sell")) {
            bundle.putString("sell", (String) this.arguments.get("sell"));
        }

        if (this.arguments.containsKey("phoneNo")) {
            bundle.putString("phoneNo", (String) this.arguments.get("phoneNo"));
        }

        if (this.arguments.containsKey("businessMan")) {
            bundle.putString("businessMan", (String) this.arguments.get("businessMan"));
        }

        if (this.arguments.containsKey("postId")) {
            bundle.putString("postId", (String) this.arguments.get("postId"));
        }

        return bundle;
    }

    @Override
    public int b() {
        // The same id is also folded into hashCode and printed by toString.
        return R.id.action_allSpecificGoodsFragment_to_contactTraderFragment;
    }

    public String getBusinessMan() {
        return (String) this.arguments.get("businessMan");
    }

    public String getBuy() {
        return (String) this.arguments.get("buy");
    }

    public String getPhoneNo() {
        return (String) this.arguments.get("phoneNo");
    }

    public String getPostId() {
        return (String) this.arguments.get("postId");
    }

    public String getSell() {
        return (String) this.arguments.get("sell");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else if (this.getClass() != object.getClass()) {
            return false;
        } else {
            ActionAllSpecificGoodsFragmentToContactTraderFragment that = (ActionAllSpecificGoodsFragmentToContactTraderFragment) object;
            // For each key, presence is compared first and then the value, with null equal only to
            // null. The action id is not compared because every instance shares it.
            if (this.arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
                return false;
            }
            if (this.getBuy() != null) {
                if (!this.getBuy().equals(that.getBuy())) {
                    return false;
                }
            } else if (that.getBuy() != null) {
                return false;
            }

            if (this.arguments.containsKey("sell") != that.arguments.containsKey("sell")) {
                return false;
            }
            if (this.getSell() != null) {
                if (!this.getSell().equals(that.getSell())) {
                    return false;
                }
            } else if (that.getSell() != null) {
                return false;
            }

            if (this.arguments.containsKey("phoneNo") != that.arguments.containsKey("phoneNo")) {
                return false;
            }
            if (this.getPhoneNo() != null) {
                if (!this.getPhoneNo().equals(that.getPhoneNo())) {
                    return false;
                }
            } else if (that.getPhoneNo() != null) {
                return false;
            }

            if (this.arguments.containsKey("businessMan") != that.arguments.containsKey("businessMan")) {
                return false;
            }
            if (this.getBusinessMan() != null) {
                if (!this.getBusinessMan().equals(that.getBusinessMan())) {
                    return false;
                }
            } else if (that.getBusinessMan() != null) {
                return false;
            }

            if (this.arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
                return false;
            } else if (this.getPostId() != null) {
                // postId is checked last, so once all earlier keys match, its comparison decides
                // the result.
                return this.getPostId().equals(that.getPostId());
            } else {
                return that.getPostId() == null;
            }
        }
    }

    @Override
    public int hashCode() {
        int buyHash;
        if (this.getBuy() != null) {
            buyHash = this.getBuy().hashCode();
        } else {
            buyHash = 0;
        }

        int sellHash;
        if (this.getSell() != null) {
            sellHash = this.getSell().hashCode();
        } else {
            sellHash = 0;
        }

        int phoneNoHash;
        if (this.getPhoneNo() != null) {
            phoneNoHash = this.getPhoneNo().hashCode();
        } else {
            phoneNoHash = 0;
        }

        int businessManHash;
        if (this.getBusinessMan() != null) {
            businessManHash = this.getBusinessMan().hashCode();
        } else {
            businessManHash = 0;
        }

        // Like the other four, a missing or null postId contributes 0.
        int postIdHash = 0;
        if (this.getPostId() != null) {
            postIdHash = this.getPostId().hashCode();
        }

        // The first four hashes are folded with multiplier 31, starting from buyHash + 31. For
        // constructor-built instances buyHash and sellHash are 0, giving (0 + 31) * 31 = 961 and
        // then 961 * 31 before phoneNoHash is added. The folded value, postIdHash, 31 and the
        // action id are then passed to d_2.c for the final result.
        return androidx.activity.result.d_2.c(((((buyHash + 31) * 31 + sellHash) * 31 + phoneNoHash) * 31 + businessManHash) * 31,
                postIdHash, 31, R.id.action_allSpecificGoodsFragment_to_contactTraderFragment);
    }

    @Override
    public String toString() {
        // The prefix, the action id and "){buy=" go through w0_2.m, and its result is appended to.
        // Null arguments print as null.
        return androidx.appcompat.widget.w0_2.m("ActionAllSpecificGoodsFragmentToContactTraderFragment(actionId=",
                R.id.action_allSpecificGoodsFragment_to_contactTraderFragment, "){buy=").append(this.getBuy())
                .append(", sell=").append(this.getSell())
                .append(", phoneNo=").append(this.getPhoneNo())
                .append(", businessMan=").append(this.getBusinessMan())
                .append(", postId=").append(this.getPostId())
                .append("}").toString();
    }
}
