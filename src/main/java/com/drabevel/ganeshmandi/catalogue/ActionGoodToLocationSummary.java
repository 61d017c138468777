/*
 * Bundles the arguments of one fixed navigation action: two non-null Strings and two ints. They
 * live in a map keyed by argument name; a() copies them into a new Bundle with typed puts, and b()
 * returns the action's resource id. Getters read straight from the map, and equals, hashCode and
 * toString use them plus b(), so equality means the same class and all four values equal.
 */
package com.drabevel.ganeshmandi.catalogue;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionGoodToLocationSummary implements NavDirections {
  /**
   * Public raw map whose entries the getters cast or unbox; an entry of the wrong type makes its
   * getter throw.
   */
  public final HashMap values = new HashMap<>();

  @SuppressWarnings("unused")
  public ActionGoodToLocationSummary(@NonNull String catalogueItemId,
      @NonNull String catalogueItem, int serviceType, int postType) {
    // Rejecting nulls here means an instance built by this constructor always holds both Strings
    // and both ints.
    if (catalogueItemId == null) {
      throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
    }
    this.values.put("catalogueItemId", catalogueItemId);
    if (catalogueItem == null) {
      throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
    }
    this.values.put("catalogueItem", catalogueItem);
    this.values.put("serviceType", serviceType);
    this.values.put("postType", postType);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle a() {
    Bundle __result = new Bundle();
    // Only keys present in the map are copied; for a freshly built instance that is all four.
    if (values.containsKey("catalogueItemId")) {
      String catalogueItemId = (String)values.get("catalogueItemId");
      __result.putString("catalogueItemId", catalogueItemId);
    }
    if (values.containsKey("catalogueItem")) {
      String catalogueItem = (String)values.get("catalogueItem");
      __result.putString("catalogueItem", catalogueItem);
    }
    if (values.containsKey("serviceType")) {
      int serviceType = (int)values.get("serviceType");
      __result.putInt("serviceType", serviceType);
    }
    if (values.containsKey("postType")) {
      int postType = (int)values.get("postType");
      __result.putInt("postType", postType);
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.action_goodFragment_to_locationSummaryFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCatalogueItemId() {
    return (String) values.get("catalogueItemId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCatalogueItem() {
    return (String) values.get("catalogueItem");
  }

  @NonNull
  public int getServiceType() {
    return (int) values.get("serviceType");
  }

  @NonNull
  public int getPostType() {
    return (int) values.get("postType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // An exact class match is required, so an instance of another action type is never equal even
    // with the same values.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionGoodToLocationSummary that = (ActionGoodToLocationSummary) object;
    if (values.containsKey("catalogueItemId") != that.values.containsKey("catalogueItemId")) {
      return false;
    }
    // Compares Strings by content; null on both sides counts as equal, which needs the public map
    // to have been edited.
    if (getCatalogueItemId() != null ? !getCatalogueItemId().equals(that.getCatalogueItemId()) : that.getCatalogueItemId() != null) {
      return false;
    }
    if (values.containsKey("catalogueItem") != that.values.containsKey("catalogueItem")) {
      return false;
    }
    if (getCatalogueItem() != null ? !getCatalogueItem().equals(that.getCatalogueItem()) : that.getCatalogueItem() != null) {
      return false;
    }
    if (values.containsKey("serviceType") != that.values.containsKey("serviceType")) {
      return false;
    }
    if (getServiceType() != that.getServiceType()) {
      return false;
    }
    if (values.containsKey("postType") != that.values.containsKey("postType")) {
      return false;
    }
    if (getPostType() != that.getPostType()) {
      return false;
    }
    if (b() != that.b()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: "m" (hash 109) and "n" (hash 110) with serviceType 3 and postType 1 give 140, 4450,
    // 137953, 4276544, then 4276544 * 31 + b().
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    result = 31 * result + getServiceType();
    result = 31 * result + getPostType();
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    // Prints the action id first, then the four values unquoted.
    return "ActionGoodFragmentToLocationSummaryFragment(actionId=" + b() + "){"
        + "catalogueItemId=" + getCatalogueItemId()
        + ", catalogueItem=" + getCatalogueItem()
        + ", serviceType=" + getServiceType()
        + ", postType=" + getPostType()
        + "}";
  }
}
