/*
 * Reads and holds the two navigation arguments, postId and posterId, for the post screen.
 * fromBundle is the only place that fills the map, and it stores String values only. The getters,
 * equals, hashCode and toString all read back from that map.
 */
package app.bidding;

import android.os.Bundle;

import navargs.NavArgsChecker;
import common.TextUtils2;

import java.util.HashMap;

public final class MarketPlacePostArgs {
    public final HashMap arguments = new HashMap();

    public static MarketPlacePostArgs fromBundle(Bundle bundle) {
        MarketPlacePostArgs nav = new MarketPlacePostArgs();
        // postId presence is checked through NavArgsChecker, while posterId below is checked with
        // a plain containsKey.
        if (!NavArgsChecker.containsArgument(MarketPlacePostArgs.class, bundle, "postId")) {
            // A missing key and a present but null value throw distinct IllegalArgumentExceptions,
            // so no args object is ever built with a null id.
            throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
        } else {
            String postId = bundle.getString("postId");
            if (postId == null) {
                throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
            } else {
                // postId is stored before posterId is checked, but the object is discarded if
                // posterId then fails.
                nav.arguments.put("postId", postId);
                if (!bundle.containsKey("posterId")) {
                    throw new IllegalArgumentException("Required argument \"posterId\" is missing and does not have an android:defaultValue");
                } else {
                    String posterId = bundle.getString("posterId");
                    if (posterId == null) {
                        throw new IllegalArgumentException("Argument \"posterId\" is marked as non-null but was passed a null value.");
                    } else {
                        nav.arguments.put("posterId", posterId);
                        return nav;
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // The label still reads MarketPlacePostFragmentArgs even though the class has a different
        // name.
        return TextUtils2.newBuilder("MarketPlacePostFragmentArgs{postId=").append(this.getPostId())
                .append(", posterId=").append(this.getPosterId()).append("}").toString();
    }

    public String getPostId() {
        return (String) this.arguments.get("postId");
    }

    public String getPosterId() {
        return (String) this.arguments.get("posterId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && MarketPlacePostArgs.class == object.getClass()) {
            MarketPlacePostArgs that = (MarketPlacePostArgs) object;
            // Two args objects are equal only if each key is present in both or in neither, and
            // their values match, with null matching null.
            if (this.arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
                return false;
            } else if (this.getPostId() != null) {
                if (!this.getPostId().equals(that.getPostId())) {
                    return false;
                }
            } else if (that.getPostId() != null) {
                return false;
            }

            if (this.arguments.containsKey("posterId") != that.arguments.containsKey("posterId")) {
                return false;
            } else if (this.getPosterId() != null) {
                return this.getPosterId().equals(that.getPosterId());
            } else {
                return that.getPosterId() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the same two values as equals, so equal objects hash alike. With both ids null the
        // result is 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
        result = 31 * result + (getPosterId() != null ? getPosterId().hashCode() : 0);
        return result;
    }
}
