/*
 * Turns a Bundle into three required int arguments held in a name-keyed map. fromBundle checks and
 * copies each key in a fixed order, the getters unbox from the map, and equals, hashCode and
 * toString are built from those getters.
 */
package com.drabevel.ganeshmandi.catalogue;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class GoodFragmentArgs {
  public final HashMap values = new HashMap<>();

  /**
   * An instance from this constructor has an empty map, so every getter throws
   * NullPointerException until entries are added.
   */
  public GoodFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GoodFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GoodFragmentArgs __result = new GoodFragmentArgs();
    // Lets the Bundle unparcel any contents with this class's loader before keys are read.
    bundle.setClassLoader(GoodFragmentArgs.class.getClassLoader());
    // Keys are checked in the order goodCategory, serviceType, postType; the first missing one
    // throws IllegalArgumentException, and getInt yields 0 for a present key whose value is not an
    // int.
    if (bundle.containsKey("goodCategory")) {
      int goodCategory;
      goodCategory = bundle.getInt("goodCategory");
      __result.values.put("goodCategory", goodCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"goodCategory\" is missing and does not have an android:defaultValue");
    }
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

  public int getGoodCategory() {
    return (int) values.get("goodCategory");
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
    GoodFragmentArgs that = (GoodFragmentArgs) object;
    // Presence must match on both sides before values are compared.
    if (values.containsKey("goodCategory") != that.values.containsKey("goodCategory")) {
      return false;
    }
    if (getGoodCategory() != that.getGoodCategory()) {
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
    // Example: goodCategory 4, serviceType 1, postType 2 give 35, then 1086, then 33668.
    result = 31 * result + getGoodCategory();
    result = 31 * result + getServiceType();
    result = 31 * result + getPostType();
    return result;
  }

  @Override
  public String toString() {
    // Prints the three ints in the same order as fromBundle reads them.
    return "GoodFragmentArgs{"
        + "goodCategory=" + getGoodCategory()
        + ", serviceType=" + getServiceType()
        + ", postType=" + getPostType()
        + "}";
  }
}
