/*
 * Parses and holds the five navigation arguments of the location screen in a string-keyed map.
 * fromBundle is the only code that fills the map. It requires every key to be present and rejects
 * null for the three string arguments, so an instance it returns has all five entries. The getters
 * cast entries back to String or unbox them to int, and equals, hashCode and toString all read
 * through those getters.
 */
package com.drabevel.ganeshmandi.location;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class LocationFragmentArgs {
  /**
   * Backing store shared by fromBundle and every getter. Keys are the argument names, and the two
   * int arguments are stored boxed as Integer.
   */
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static LocationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LocationFragmentArgs __result = new LocationFragmentArgs();
    // Gives the bundle this class's loader before any key is read, since a bundle unparcels its
    // contents on first access.
    bundle.setClassLoader(LocationFragmentArgs.class.getClassLoader());
    // Presence and nullness are checked separately. An absent key throws the "missing" error,
    // while a key present with a null value throws the "non-null" error.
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
    if (bundle.containsKey("stateCd")) {
      String stateCd;
      stateCd = bundle.getString("stateCd");
      if (stateCd == null) {
        throw new IllegalArgumentException("Argument \"stateCd\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("stateCd", stateCd);
    } else {
      throw new IllegalArgumentException("Required argument \"stateCd\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("serviceType")) {
      int serviceType;
      // containsKey has confirmed the key, but Bundle.getInt returns 0 when the stored value is
      // not an int, so such a value reaches the map as 0 instead of throwing.
      serviceType = bundle.getInt("serviceType");
      __result.values.put("serviceType", serviceType);
    } else {
      throw new IllegalArgumentException("Required argument \"serviceType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("postType")) {
      int postType;
      postType = bundle.getInt("postType");
      __result.values.put("postType", postType);
    } else {
      throw new IllegalArgumentException("Required argument \"postType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCatalogueItemId() {
    // Non-null only because fromBundle refuses null. On an instance made with the public
    // constructor the map is empty and this returns null.
    return (String) values.get("catalogueItemId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCatalogueItem() {
    return (String) values.get("catalogueItem");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStateCd() {
    return (String) values.get("stateCd");
  }

  @SuppressWarnings("unchecked")
  public int getServiceType() {
    // Unboxing cast: throws NullPointerException when serviceType is absent from the map.
    return (int) values.get("serviceType");
  }

  @SuppressWarnings("unchecked")
  public int getPostType() {
    return (int) values.get("postType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LocationFragmentArgs that = (LocationFragmentArgs) object;
    // Each argument's key presence is compared first, then its value, in the order fromBundle
    // reads them. The first difference returns false.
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
    if (values.containsKey("stateCd") != that.values.containsKey("stateCd")) {
      return false;
    }
    if (getStateCd() != null ? !getStateCd().equals(that.getStateCd()) : that.getStateCd() != null) {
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the five values with multiplier 31 in the same order as equals, so equal instances
    // hash equal. For example, if the three string terms each contributed 0 and serviceType=2,
    // postType=3, the running value goes 1, 31, 961, 29791, 923523, 28629216.
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    result = 31 * result + (getStateCd() != null ? getStateCd().hashCode() : 0);
    result = 31 * result + getServiceType();
    result = 31 * result + getPostType();
    return result;
  }

  @Override
  public String toString() {
    return "LocationFragmentArgs{"
        + "catalogueItemId=" + getCatalogueItemId()
        + ", catalogueItem=" + getCatalogueItem()
        + ", stateCd=" + getStateCd()
        + ", serviceType=" + getServiceType()
        + ", postType=" + getPostType()
        + "}";
  }
}
