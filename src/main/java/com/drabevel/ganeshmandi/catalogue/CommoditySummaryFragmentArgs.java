/*
 * Reads two required int arguments out of a Bundle into a name-keyed map. fromBundle fills the
 * map; the getters unbox from it, and equals, hashCode and toString are built from those getters.
 */
package com.drabevel.ganeshmandi.catalogue;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class CommoditySummaryFragmentArgs {
  public final HashMap values = new HashMap<>();

  /**
   * Leaves the map empty; calling a getter before values is filled throws NullPointerException
   * when the missing entry is unboxed.
   */
  public CommoditySummaryFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CommoditySummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CommoditySummaryFragmentArgs __result = new CommoditySummaryFragmentArgs();
    // Uses this class's loader for any values the Bundle has to unparcel.
    bundle.setClassLoader(CommoditySummaryFragmentArgs.class.getClassLoader());
    // Each argument is required: a missing key throws IllegalArgumentException, so a returned
    // instance holds both. A key present with a non-int value reads as 0 from getInt.
    if (bundle.containsKey("serviceType")) {
      int serviceType;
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

  public int getServiceType() {
    return (int) values.get("serviceType");
  }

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
    CommoditySummaryFragmentArgs that = (CommoditySummaryFragmentArgs) object;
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
    // For example serviceType 2 and postType 3 give 31 + 2 = 33, then 33 * 31 + 3 = 1026.
    result = 31 * result + getServiceType();
    result = 31 * result + getPostType();
    return result;
  }

  @Override
  public String toString() {
    return "CommoditySummaryFragmentArgs{"
        + "serviceType=" + getServiceType()
        + ", postType=" + getPostType()
        + "}";
  }
}
