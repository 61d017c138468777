/*
 * Carries five navigation arguments for the action returned by b(): two required strings, an
 * optional state code and two ints. The constructor fills the arguments map. a() copies that map
 * into a Bundle, and the getters, equals, hashCode and toString all read back from the same map,
 * so a new argument must be added in every one of these places.
 */
package com.drabevel.ganeshmandi.location;

import android.os.Bundle;

import com.drabevel.ganeshmandi.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class LocationFragmentArgs2 implements NavDirections {
  /**
   * Keyed by argument name; values are String or boxed Integer. The getters cast on read, so a
   * value of the wrong type put here from outside fails with ClassCastException only when it is
   * read.
   */
  public final HashMap arguments = new HashMap();

  /**
   * catalogueItemId and catalogueItem are checked before being stored, and a null throws
   * IllegalArgumentException. stateCd is stored even when null, so getStateCd() and the Bundle may
   * carry null.
   */
  public LocationFragmentArgs2(String catalogueItemId, String catalogueItem,
      String stateCd, int serviceType, int postType) {
    if (catalogueItemId == null) {
      throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("catalogueItemId", catalogueItemId);
    if (catalogueItem == null) {
      throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("catalogueItem", catalogueItem);
    this.arguments.put("stateCd", stateCd);
    this.arguments.put("serviceType", serviceType);
    this.arguments.put("postType", postType);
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
    if (arguments.containsKey("stateCd")) {
      String stateCd = (String) arguments.get("stateCd");
      __result.putString("stateCd", stateCd);
    }
    if (arguments.containsKey("serviceType")) {
      int serviceType = (int) arguments.get("serviceType");
      __result.putInt("serviceType", serviceType);
    }
    if (arguments.containsKey("postType")) {
      int postType = (int) arguments.get("postType");
      __result.putInt("postType", postType);
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.action_locationSummaryFragment_to_locationFragment;
  }

  public String getCatalogueItemId() {
    return (String) arguments.get("catalogueItemId");
  }

  public String getCatalogueItem() {
    return (String) arguments.get("catalogueItem");
  }

  public String getStateCd() {
    return (String) arguments.get("stateCd");
  }

  public int getServiceType() {
    // Unboxes the stored Integer; the constructor always stores an int here, so a newly built
    // instance does not throw.
    return (int) arguments.get("serviceType");
  }

  public int getPostType() {
    return (int) arguments.get("postType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LocationFragmentArgs2 that = (LocationFragmentArgs2) object;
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
    if (arguments.containsKey("stateCd") != that.arguments.containsKey("stateCd")) {
      return false;
    }
    if (getStateCd() != null ? !getStateCd().equals(that.getStateCd()) : that.getStateCd() != null) {
      return false;
    }
    if (arguments.containsKey("serviceType") != that.arguments.containsKey("serviceType")) {
      return false;
    }
    if (getServiceType() != that.getServiceType()) {
      return false;
    }
    if (arguments.containsKey("postType") != that.arguments.containsKey("postType")) {
      return false;
    }
    if (getPostType() != that.getPostType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the five values in declaration order with multiplier 31, counting null strings as 0,
    // then folds a fixed constant in last rather than calling b(). Int arithmetic wraps. With all
    // strings null and both ints 0, the running value reaches 28629151 before the constant; 31
    // times that plus the constant passes Integer.MAX_VALUE, so the result is negative.
    int result = 1;
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    result = 31 * result + (getStateCd() != null ? getStateCd().hashCode() : 0);
    result = 31 * result + getServiceType();
    result = 31 * result + getPostType();
    result = 31 * result + 2131296350;
    return result;
  }

  @Override
  public String toString() {
    // The label includes the id from b(); a null stateCd prints as null.
    return "ActionLocationSummaryFragmentToLocationFragment(actionId=" + b() + "){"
        + "catalogueItemId=" + getCatalogueItemId()
        + ", catalogueItem=" + getCatalogueItem()
        + ", stateCd=" + getStateCd()
        + ", serviceType=" + getServiceType()
        + ", postType=" + getPostType()
        + "}";
  }
}
