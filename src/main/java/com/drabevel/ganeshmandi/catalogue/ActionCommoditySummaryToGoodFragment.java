/*
 * Packs three int navigation arguments for one fixed action. The constructor boxes them into a map
 * keyed by argument name, a() copies each stored entry into a fresh Bundle under the same key, and
 * b() supplies the action's resource id. The getters unbox from the same map, and equals, hashCode
 * and toString are built from the getters plus b().
 */
package com.drabevel.ganeshmandi.catalogue;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionCommoditySummaryToGoodFragment implements NavDirections {
  /**
   * Public and raw, so entries can be changed from outside; each getter casts its entry back to
   * int, which throws if the key is gone or holds another type.
   */
  public final HashMap values = new HashMap<>();

  @SuppressWarnings("unused")
  public ActionCommoditySummaryToGoodFragment(int goodCategory, int serviceType, int postType) {
    this.values.put("goodCategory", goodCategory);
    this.values.put("serviceType", serviceType);
    this.values.put("postType", postType);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle a() {
    Bundle __result = new Bundle();
    // Each key is copied only if present; the constructor puts all three, so an instance left
    // untouched always yields a Bundle with all three ints.
    if (values.containsKey("goodCategory")) {
      int goodCategory = (int)values.get("goodCategory");
      __result.putInt("goodCategory", goodCategory);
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
    return R.id.action_commoditySummaryFragment_to_goodFragment;
  }

  @NonNull
  public int getGoodCategory() {
    return (int) values.get("goodCategory");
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
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionCommoditySummaryToGoodFragment that = (ActionCommoditySummaryToGoodFragment) object;
    // Key presence is compared before each value, so two maps differ if one holds a key the other
    // lacks.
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
    if (b() != that.b()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A 31-based fold, for example goodCategory 2, serviceType 1, postType 0 gives 33, then 1024,
    // then 31744, and finally 31744 * 31 + b(), with int overflow wrapping.
    result = 31 * result + getGoodCategory();
    result = 31 * result + getServiceType();
    result = 31 * result + getPostType();
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    // Prints the action id from b() ahead of the three ints.
    return "ActionCommoditySummaryFragmentToGoodFragment(actionId=" + b() + "){"
        + "goodCategory=" + getGoodCategory()
        + ", serviceType=" + getServiceType()
        + ", postType=" + getPostType()
        + "}";
  }
}
