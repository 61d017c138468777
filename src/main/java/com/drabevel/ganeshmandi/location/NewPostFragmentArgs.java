/*
 * Carries arguments for the action returned by b(): three required strings, an int post type, and
 * an existing post and its id, both of which the constructor sets to null. The map is the single
 * store read by a(), the getters, equals, hashCode and toString.
 */
package com.drabevel.ganeshmandi.location;

import android.os.Bundle;
import android.os.Parcelable;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class NewPostFragmentArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * catalogueItemId, catalogueItem and location throw IllegalArgumentException when null; postType
   * is autoboxed.
   */
  public NewPostFragmentArgs(String catalogueItemId, String catalogueItem,
      String location, int postType) {
    if (catalogueItemId == null) {
      throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("catalogueItemId", catalogueItemId);
    if (catalogueItem == null) {
      throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("catalogueItem", catalogueItem);
    if (location == null) {
      throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("location", location);
    this.arguments.put("postType", postType);
    // Both keys are stored with null values so containsKey is true for them, and a() still writes
    // them to the Bundle as null.
    this.arguments.put("existingPost", null);
    this.arguments.put("existingPostId", null);
  }

  @Override
  public Bundle a() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("catalogueItemId")) {
      String catalogueItemId = (String) arguments.get("catalogueItemId");
      __result.putString("catalogueItemId", catalogueItemId);
    }
    if (arguments.containsKey("catalogueItem")) {
      String catalogueItem = (String) arguments.get("catalogueItem");
      __result.putString("catalogueItem", catalogueItem);
    }
    if (arguments.containsKey("location")) {
      String location = (String) arguments.get("location");
      __result.putString("location", location);
    }
    if (arguments.containsKey("postType")) {
      int postType = (int) arguments.get("postType");
      __result.putInt("postType", postType);
    }
    if (arguments.containsKey("existingPost")) {
      Post existingPost = (Post) arguments.get("existingPost");
      // The Parcelable test runs on the class, not the value, and a null existingPost always takes
      // this branch because casting null to Parcelable is allowed. Only a non-null Post whose
      // class is neither Parcelable nor Serializable reaches the UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Post.class) || existingPost == null) {
        __result.putParcelable("existingPost", Parcelable.class.cast(existingPost));
      } else if (Serializable.class.isAssignableFrom(Post.class)) {
        __result.putSerializable("existingPost", Serializable.class.cast(existingPost));
      } else {
        throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("existingPostId")) {
      String existingPostId = (String) arguments.get("existingPostId");
      __result.putString("existingPostId", existingPostId);
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.action_locationSummaryFragment_to_newPostFragment;
  }

  public String getCatalogueItemId() {
    return (String) arguments.get("catalogueItemId");
  }

  public String getCatalogueItem() {
    return (String) arguments.get("catalogueItem");
  }

  public String getLocation() {
    return (String) arguments.get("location");
  }

  public int getPostType() {
    // Unboxes the stored Integer; the constructor always stores one, so a newly built instance
    // does not throw here.
    return (int) arguments.get("postType");
  }

  public Post getExistingPost() {
    return (Post) arguments.get("existingPost");
  }

  public String getExistingPostId() {
    return (String) arguments.get("existingPostId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NewPostFragmentArgs that = (NewPostFragmentArgs) object;
    if (arguments.containsKey("catalogueItemId") != that.arguments.containsKey("catalogueItemId")) {
      return false;
    }
    if (getCatalogueItemId() != null ? !getCatalogueItemId().equals(that.getCatalogueItemId()) : that.getCatalogueItemId() != null) {
      return false;
    }
    if (arguments.containsKey("catalogueItem") != that.arguments.containsKey("catalogueItem")) {
      return false;
    }
    if (getCatalogueItem() != null ? !getCatalogueItem().equals(that.getCatalogueItem()) : that.getCatalogueItem() != null) {
      return false;
    }
    if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
      return false;
    }
    if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
      return false;
    }
    if (arguments.containsKey("postType") != that.arguments.containsKey("postType")) {
      return false;
    }
    if (getPostType() != that.getPostType()) {
      return false;
    }
    if (arguments.containsKey("existingPost") != that.arguments.containsKey("existingPost")) {
      return false;
    }
    if (getExistingPost() != null ? !getExistingPost().equals(that.getExistingPost()) : that.getExistingPost() != null) {
      return false;
    }
    if (arguments.containsKey("existingPostId") != that.arguments.containsKey("existingPostId")) {
      return false;
    }
    if (getExistingPostId() != null ? !getExistingPostId().equals(that.getExistingPostId()) : that.getExistingPostId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the six values with multiplier 31, counting nulls as 0, and folds b() in last. For a
    // fresh instance with running value r after postType, the two null entries add 0 each, giving
    // 961*r. The final step then gives 29791*r plus b(), in wrapping int arithmetic.
    int result = 1;
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    result = 31 * result + getPostType();
    result = 31 * result + (getExistingPost() != null ? getExistingPost().hashCode() : 0);
    result = 31 * result + (getExistingPostId() != null ? getExistingPostId().hashCode() : 0);
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    // A null existingPost or existingPostId prints as null.
    return "ActionLocationSummaryFragmentToNewPostFragment(actionId=" + b() + "){"
        + "catalogueItemId=" + getCatalogueItemId()
        + ", catalogueItem=" + getCatalogueItem()
        + ", location=" + getLocation()
        + ", postType=" + getPostType()
        + ", existingPost=" + getExistingPost()
        + ", existingPostId=" + getExistingPostId()
        + "}";
  }
}
