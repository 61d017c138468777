/*
 * Holds the navigation action from the my-posts screen to the contact-trader screen. Its five
 * string arguments (buy, sell, phoneNo, businessMan, postId) are kept in a map, turned into a
 * Bundle for navigation, and used for value equality and hashing. The constructor puts all five
 * keys, with buy, sell and postId always null. Unless the public map is changed later, every
 * Bundle built from it carries all five keys.
 */
package app.bidding;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

/**
 * Navigation action from MyPostsFragment to ContactTraderFragment together with its arguments.
 */

public final class MyPostsToContactTraderAction implements NavDirections {
    /**
     * Public and mutable: keys added or changed here later also change getArguments, equals and
     * hashCode.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final int getActionId() {
        return R.id.action_myPostsFragment_to_contactTraderFragment;
    }

    /**
     * @param phoneNo     phone number argument, must not be null
     * @param businessMan business man argument
     */
    public MyPostsToContactTraderAction(String phoneNo, String businessMan) {
        super();
        this.arguments.put("buy", null);
        this.arguments.put("sell", null);
        // phoneNo is the one required argument: a null value throws IllegalArgumentException,
        // while a null businessMan is stored as is.
        if (phoneNo == null) {
            throw new IllegalArgumentException("Argument \"phoneNo\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("phoneNo", phoneNo);
            this.arguments.put("businessMan", businessMan);
            this.arguments.put("postId", null);
        }
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // containsKey tests presence, not value. A key mapped to null still leads to putString
        // with null, so the target sees the key with a null value.
        if (this.arguments.containsKey("buy")) {
            result.putString("buy", (String) this.arguments.get("buy"));
        }

        if (this.arguments.containsKey("sell")) {
            result.putString("sell", (String) this.arguments.get("sell"));
        }

        if (this.arguments.containsKey("phoneNo")) {
            result.putString("phoneNo", (String) this.arguments.get("phoneNo"));
        }

        if (this.arguments.containsKey("businessMan")) {
            result.putString("businessMan", (String) this.arguments.get("businessMan"));
        }

        if (this.arguments.containsKey("postId")) {
            result.putString("postId", (String) this.arguments.get("postId"));
        }

        return result;
    }

    /**
     * Each getter returns null both for a missing key and for a key mapped to null; equals tells
     * the two apart with containsKey.
     */
    public final String getBuy() {
        return (String) this.arguments.get("buy");
    }

    public final String getSell() {
        return (String) this.arguments.get("sell");
    }

    public final String getPhoneNo() {
        return (String) this.arguments.get("phoneNo");
    }

    public final String getBusinessMan() {
        return (String) this.arguments.get("businessMan");
    }

    public final String getPostId() {
        return (String) this.arguments.get("postId");
    }


    @Override
    public final String toString() {
        return "ActionMyPostsFragmentToContactTraderFragment(actionId=" + R.id.action_myPostsFragment_to_contactTraderFragment + "){buy=" + getBuy() + ", sell=" + getSell() + ", phoneNo=" + getPhoneNo() + ", businessMan=" + getBusinessMan() + ", postId=" + getPostId() + "}";
    }

    @Override
    public final int hashCode() {
        // Folds buy, sell, phoneNo and businessMan with multiplier 31, a null counting as 0. With
        // buy and sell null, the partial value is (0 + 31) * 31 + 0 = 961 before phoneNo's hash is
        // added. postId's hash, 31 and the action id are passed as the remaining arguments of the
        // call.
        return androidx.activity.result.d_2.c((((((getBuy() != null ? getBuy().hashCode() : 0) + 31) * 31
                + (getSell() != null ? getSell().hashCode() : 0)) * 31 + (getPhoneNo() != null ? getPhoneNo().hashCode() : 0)) * 31
                + (getBusinessMan() != null ? getBusinessMan().hashCode() : 0)) * 31, getPostId() != null ? getPostId().hashCode() : 0, 31,
                R.id.action_myPostsFragment_to_contactTraderFragment);
    }

    @Override
    public final boolean equals( Object o) {
        // The same instance is equal without comparing arguments; otherwise only another
        // MyPostsToContactTraderAction can be equal.
        if (this == o) {
            return true;
        } else if (o != null && MyPostsToContactTraderAction.class == o.getClass()) {
            MyPostsToContactTraderAction that = (MyPostsToContactTraderAction) o;
            // For each key, presence must match first; then the values are compared with equals,
            // and two nulls count as equal.
            if (this.arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
                return false;
            } else if (this.getBuy() != null) {
                if (!this.getBuy().equals(that.getBuy())) {
                    return false;
                }
            } else if (that.getBuy() != null) {
                return false;
            }

            if (this.arguments.containsKey("sell") != that.arguments.containsKey("sell")) {
                return false;
            } else if (this.getSell() != null) {
                if (!this.getSell().equals(that.getSell())) {
                    return false;
                }
            } else if (that.getSell() != null) {
                return false;
            }

            if (this.arguments.containsKey("phoneNo") != that.arguments.containsKey("phoneNo")) {
                return false;
            } else if (this.getPhoneNo() != null) {
                if (!this.getPhoneNo().equals(that.getPhoneNo())) {
                    return false;
                }
            } else if (that.getPhoneNo() != null) {
                return false;
            }

            if (this.arguments.containsKey("businessMan") != that.arguments.containsKey("businessMan")) {
                return false;
            } else if (this.getBusinessMan() != null) {
                if (!this.getBusinessMan().equals(that.getBusinessMan())) {
                    return false;
                }
            } else if (that.getBusinessMan() != null) {
                return false;
            }

            if (this.arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
                return false;
            } else if (this.getPostId() != null) {
                if (!this.getPostId().equals(that.getPostId())) {
                    return false;
                }
            } else if (that.getPostId() != null) {
                return false;
            }

            // All five keys matched in presence and value. The action id is fixed for the class,
            // so it needs no comparison.
            return true;
        } else {
            return false;
        }
    }
}
