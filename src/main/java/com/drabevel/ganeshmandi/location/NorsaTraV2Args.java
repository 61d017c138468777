/*
 * Carries three required strings for the action returned by b(). The constructor rejects nulls and
 * stores the values in the map that a(), the getters, equals, hashCode and toString read from.
 */
package com.drabevel.ganeshmandi.location;

import android.os.Bundle;

import com.drabevel.ganeshmandi.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class NorsaTraV2Args implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * Each check runs just before its put, so a null in a later argument throws after earlier keys
   * were stored. The partly filled object is never returned.
   */
  public NorsaTraV2Args(String catalogueItemId, String catalogueItem, String location) {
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
    return __result;
  }

  @Override
  public int b() {
    return R.id.action_locationSummaryFragment_to_norsaTraV2Fragment;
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NorsaTraV2Args that = (NorsaTraV2Args) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example: with string hashes h1, h2 and h3, the value before the last step is 29791 +
    // 961*h1 + 31*h2 + h3. The result is 31 times that plus b(), all in wrapping int arithmetic.
    int result = 1;
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    // The label includes the id from b().
    return "ActionLocationSummaryFragmentToNorsaTraV2Fragment(actionId=" + b() + "){"
        + "catalogueItemId=" + getCatalogueItemId()
        + ", catalogueItem=" + getCatalogueItem()
        + ", location=" + getLocation()
        + "}";
  }
}
