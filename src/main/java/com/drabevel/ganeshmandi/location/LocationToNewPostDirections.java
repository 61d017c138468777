/*
 * Describes the move from the location screen to the new-post screen. It carries the catalogue
 * item id, the catalogue item and the location as required strings, a post type int, and an
 * existing post with its id, both null as constructed. getArguments turns the map into a Bundle
 * and chooses putParcelable or putSerializable for the post from Post's class. equals, hashCode
 * and toString read the same map.
 */
package com.drabevel.ganeshmandi.location;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

import java.io.Serializable;
import java.util.HashMap;

public final class LocationToNewPostDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Strings are checked and stored in parameter order and the first null throws; postType takes
     * any int unchecked.
     */
    public LocationToNewPostDirections(String catalogueItemId, String catalogueItem, String location, int postType) {
        if (catalogueItemId == null) {
            throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("catalogueItemId", catalogueItemId);
        if (catalogueItem == null) {
            throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("catalogueItem", catalogueItem);
        if (location != null) {
            this.arguments.put("location", location);
            this.arguments.put("postType", Integer.valueOf(postType));
            // The two optional keys are put with null rather than left out, so getArguments writes
            // them and equals finds matching presence on any two constructed instances.
            this.arguments.put("existingPost", null);
            this.arguments.put("existingPostId", null);
            return;
        }
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("catalogueItemId")) {
            bundle.putString("catalogueItemId", (String) this.arguments.get("catalogueItemId"));
        }
        if (this.arguments.containsKey("catalogueItem")) {
            bundle.putString("catalogueItem", (String) this.arguments.get("catalogueItem"));
        }
        if (this.arguments.containsKey("location")) {
            bundle.putString("location", (String) this.arguments.get("location"));
        }
        if (this.arguments.containsKey("postType")) {
            bundle.putInt("postType", ((Integer) this.arguments.get("postType")).intValue());
        }
        if (this.arguments.containsKey("existingPost")) {
            Post existingPost = (Post) this.arguments.get("existingPost");
            // The test is on the Post class, not the value; a null value always takes this branch,
            // because casting null to Parcelable succeeds whatever Post implements.
            if (Parcelable.class.isAssignableFrom(Post.class) || existingPost == null) {
                bundle.putParcelable("existingPost", (Parcelable) Parcelable.class.cast(existingPost));
            } else if (Serializable.class.isAssignableFrom(Post.class)) {
                bundle.putSerializable("existingPost", (Serializable) Serializable.class.cast(existingPost));
            } else {
                // Reached only for a non-null post whose class is neither Parcelable nor
                // Serializable; as constructed the post is null, so this case does not come up.
                throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("existingPostId")) {
            // A null id is written as a null string entry rather than left out.
            bundle.putString("existingPostId", (String) this.arguments.get("existingPostId"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_locationFragment_to_newPostFragment;
    }

    public final String getCatalogueItem() {
        return (String) this.arguments.get("catalogueItem");
    }

    public final String getCatalogueItemId() {
        return (String) this.arguments.get("catalogueItemId");
    }

    public final Post getExistingPost() {
        return (Post) this.arguments.get("existingPost");
    }

    public final String getExistingPostId() {
        return (String) this.arguments.get("existingPostId");
    }

    public final String getLocation() {
        return (String) this.arguments.get("location");
    }

    public final int getPostType() {
        // Unboxes the stored Integer; the constructor always sets it, so the key is there on any
        // constructed instance.
        return ((Integer) this.arguments.get("postType")).intValue();
    }

    @Override
    public final boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (rhs == null || getClass() != rhs.getClass()) {
            return false;
        }
        LocationToNewPostDirections that = (LocationToNewPostDirections) rhs;
        if (!this.arguments.containsKey("catalogueItemId") ? that.arguments.containsKey("catalogueItemId") : !that.arguments.containsKey("catalogueItemId") || (getCatalogueItemId() != null ? !getCatalogueItemId().equals(that.getCatalogueItemId()) : that.getCatalogueItemId() != null)) {
            return false;
        }
        if (!this.arguments.containsKey("catalogueItem") ? that.arguments.containsKey("catalogueItem") : !that.arguments.containsKey("catalogueItem") || (getCatalogueItem() != null ? !getCatalogueItem().equals(that.getCatalogueItem()) : that.getCatalogueItem() != null)) {
            return false;
        }
        if (this.arguments.containsKey("location") != that.arguments.containsKey("location")) {
            return false;
        }
        // Location compares null-safely, then postType by presence and value, then existingPost by
        // presence; any mismatch returns false at once.
        if ((getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) || this.arguments.containsKey("postType") != that.arguments.containsKey("postType") || getPostType() != that.getPostType() || this.arguments.containsKey("existingPost") != that.arguments.containsKey("existingPost")) {
            return false;
        }
        // Post values compare with Post.equals, null-safely.
        if ((getExistingPost() != null ? !getExistingPost().equals(that.getExistingPost()) : that.getExistingPost() != null) || this.arguments.containsKey("existingPostId") != that.arguments.containsKey("existingPostId")) {
            return false;
        }
        // The id is the last field checked, so its comparison decides the result once all others
        // match.
        if (getExistingPostId() != null) {
            return getExistingPostId().equals(that.getExistingPostId());
        }
        if (that.getExistingPostId() == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds six values with 31 and adds the action id; with string hashes a, b, c, post type p
        // and both optional values null the result is (((((a + 31) * 31 + b) * 31 + c) * 31 + p) *
        // 31 * 31) * 31 + action id.
        return (((((((((((((getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0) + 31) * 31) + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0)) * 31) + (getLocation() != null ? getLocation().hashCode() : 0)) * 31) + getPostType()) * 31) + (getExistingPost() != null ? getExistingPost().hashCode() : 0)) * 31) + (getExistingPostId() != null ? getExistingPostId().hashCode() : 0)) * 31) + R.id.action_locationFragment_to_newPostFragment;
    }

    @Override
    public final String toString() {
        // Lists every argument, the null post and id included, along with the action id.
        return "ActionLocationFragmentToNewPostFragment(actionId=" + R.id.action_locationFragment_to_newPostFragment + "){catalogueItemId=" + getCatalogueItemId() + ", catalogueItem=" + getCatalogueItem() + ", location=" + getLocation() + ", postType=" + getPostType() + ", existingPost=" + getExistingPost() + ", existingPostId=" + getExistingPostId() + "}";
    }
}
