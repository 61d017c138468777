/*
 * Holds two navigation arguments, post and postId, read from a Bundle. fromBundle rejects a
 * missing or null value for either key with IllegalArgumentException, so an instance it returns
 * holds both strings. The getters cast the values back out of the map, and equals and hashCode are
 * based on both values.
 */
package app.bidding;

import android.os.Bundle;

import java.util.HashMap;

public final class PostDemandSupplyActualImageFragmentArgs {
    /**
     * The map is public and mutable, so code outside fromBundle can change it. A getter returns
     * null for an absent key.
     */
    public final HashMap arguments = new HashMap();

    public static PostDemandSupplyActualImageFragmentArgs fromBundle(Bundle bundle) {
        PostDemandSupplyActualImageFragmentArgs __result = new PostDemandSupplyActualImageFragmentArgs();
        // The class loader is set before any read so the bundle can unpack values whose classes
        // belong to this app.
        bundle.setClassLoader(PostDemandSupplyActualImageFragmentArgs.class.getClassLoader());
        // An absent key and a key mapped to null fail with different messages. For example, a
        // bundle holding post but no postId passes this block and then fails at the postId check.
        if (bundle.containsKey("post")) {
            String post;
            post = bundle.getString("post");
            if (post == null) {
                throw new IllegalArgumentException("Argument \"post\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("post", post);
        } else {
            throw new IllegalArgumentException("Required argument \"post\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("postId")) {
            String postId;
            postId = bundle.getString("postId");
            if (postId == null) {
                throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("postId", postId);
        } else {
            throw new IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getPost() {
        return (String) arguments.get("post");
    }

    public String getPostId() {
        return (String) arguments.get("postId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PostDemandSupplyActualImageFragmentArgs that = (PostDemandSupplyActualImageFragmentArgs) object;
        // Key presence is compared before the values, so an empty map and one mapping post to null
        // are not equal.
        if (arguments.containsKey("post") != that.arguments.containsKey("post")) {
            return false;
        }
        if (getPost() != null ? !getPost().equals(that.getPost()) : that.getPost() != null) {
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

    @Override
    public int hashCode() {
        // A null value adds 0, which keeps the hash consistent with equals. For example, with both
        // values null the result is 31 × (31 × 1 + 0) + 0 = 961.
        int result = 1;
        result = 31 * result + (getPost() != null ? getPost().hashCode() : 0);
        result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PostDemandSupplyActualImageFragmentArgs{"
                + "post=" + getPost()
                + ", postId=" + getPostId()
                + "}";
    }
}
