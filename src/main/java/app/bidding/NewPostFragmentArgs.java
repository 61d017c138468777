/*
 * Rebuilds the arguments for the new-post screen from a navigation Bundle into a string-keyed
 * HashMap and exposes them through typed getters. fromBundle is the only method that fills the
 * map. It reads six keys in a fixed order and throws at the first one that is absent, so a
 * returned instance holds all six. Three string arguments must also be non-null, postType is a
 * plain int, and the existing post and its id may be null. equals, hashCode and toString go
 * through the getters and so see exactly those stored values.
 */
package app.bidding;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevel.ganeshmandi.model.Post;

import java.io.Serializable;
import java.util.HashMap;

public final class NewPostFragmentArgs {
  public final HashMap values = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewPostFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewPostFragmentArgs __result = new NewPostFragmentArgs();
    // Setting the class loader first lets the Bundle unparcel the Post stored under existingPost
    // with this app's classes instead of the framework's default loader.
    bundle.setClassLoader(NewPostFragmentArgs.class.getClassLoader());
    // The order of the checks decides which error a caller sees: a Bundle missing both
    // catalogueItemId and location fails on catalogueItemId.
    if (bundle.containsKey("catalogueItemId")) {
      String catalogueItemId;
      catalogueItemId = bundle.getString("catalogueItemId");
      if (catalogueItemId == null) {
        throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("catalogueItemId", catalogueItemId);
    } else {
      throw new IllegalArgumentException("Required argument \"catalogueItemId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("catalogueItem")) {
      String catalogueItem;
      catalogueItem = bundle.getString("catalogueItem");
      if (catalogueItem == null) {
        throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("catalogueItem", catalogueItem);
    } else {
      throw new IllegalArgumentException("Required argument \"catalogueItem\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("location")) {
      String location;
      location = bundle.getString("location");
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("location", location);
    } else {
      throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("postType")) {
      int postType;
      // containsKey only proves the key exists; getInt returns 0 when the stored value is not an
      // int.
      postType = bundle.getInt("postType");
      __result.values.put("postType", postType);
    } else {
      throw new IllegalArgumentException("Required argument \"postType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("existingPost")) {
      Post existingPost;
      // Post is checked by reflection; if it implements neither Parcelable nor Serializable,
      // UnsupportedOperationException is thrown even though the key is present.
      if (Parcelable.class.isAssignableFrom(Post.class) || Serializable.class.isAssignableFrom(Post.class)) {
        // No null check follows, so an existingPost key holding null is accepted and stored as
        // null.
        existingPost = (Post) bundle.get("existingPost");
      } else {
        throw new UnsupportedOperationException(Post.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.values.put("existingPost", existingPost);
    } else {
      throw new IllegalArgumentException("Required argument \"existingPost\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("existingPostId")) {
      String existingPostId;
      // existingPostId is likewise accepted as null as long as the key itself is present.
      existingPostId = bundle.getString("existingPostId");
      __result.values.put("existingPostId", existingPostId);
    } else {
      throw new IllegalArgumentException("Required argument \"existingPostId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  public String getCatalogueItemId() {
    return (String) values.get("catalogueItemId");
  }

  @Nullable
  public String getCatalogueItem() {
    return (String) values.get("catalogueItem");
  }

  @Nullable
  public String getLocation() {
    return (String) values.get("location");
  }

  @SuppressWarnings("unchecked")
  public int getPostType() {
    // The cast unboxes the stored Integer, so this throws NullPointerException on an instance
    // whose map lacks postType, such as one made with the default constructor instead of
    // fromBundle.
    return (int) values.get("postType");
  }

  @Nullable
  public Post getExistingPost() {
    return (Post) values.get("existingPost");
  }

  @Nullable
  public String getExistingPostId() {
    return (String) values.get("existingPostId");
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
    if (values.containsKey("catalogueItemId") != that.values.containsKey("catalogueItemId")) {
      return false;
    }
    if (getCatalogueItemId() != null ? !getCatalogueItemId().equals(that.getCatalogueItemId()) : that.getCatalogueItemId() != null) {
      return false;
    }
    if (values.containsKey("catalogueItem") != that.values.containsKey("catalogueItem")) {
      return false;
    }
    if (getCatalogueItem() != null ? !getCatalogueItem().equals(that.getCatalogueItem()) : that.getCatalogueItem() != null) {
      return false;
    }
    if (values.containsKey("location") != that.values.containsKey("location")) {
      return false;
    }
    if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
      return false;
    }
    if (values.containsKey("postType") != that.values.containsKey("postType")) {
      return false;
    }
    // Compared with == because both sides are unboxed ints.
    if (getPostType() != that.getPostType()) {
      return false;
    }
    if (values.containsKey("existingPost") != that.values.containsKey("existingPost")) {
      return false;
    }
    if (getExistingPost() != null ? !getExistingPost().equals(that.getExistingPost()) : that.getExistingPost() != null) {
      return false;
    }
    if (values.containsKey("existingPostId") != that.values.containsKey("existingPostId")) {
      return false;
    }
    if (getExistingPostId() != null ? !getExistingPostId().equals(that.getExistingPostId()) : that.getExistingPostId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    // postType enters as its raw int value, while each object argument contributes its hashCode or
    // 0 when null.
    result = 31 * result + getPostType();
    result = 31 * result + (getExistingPost() != null ? getExistingPost().hashCode() : 0);
    result = 31 * result + (getExistingPostId() != null ? getExistingPostId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NewPostFragmentArgs{"
        + "catalogueItemId=" + getCatalogueItemId()
        + ", catalogueItem=" + getCatalogueItem()
        + ", location=" + getLocation()
        + ", postType=" + getPostType()
        + ", existingPost=" + getExistingPost()
        + ", existingPostId=" + getExistingPostId()
        + "}";
  }
}
