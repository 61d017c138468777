/*
 * Rebuilds the images screen's arguments from a navigation Bundle and exposes them through typed
 * getters. fromBundle requires four keys in the order buyId, sellId, buy, sell. It throws
 * IllegalArgumentException at the first missing key and stores each value it finds, null included,
 * into the arguments map. The getters, equals, hashCode and toString all read that one map.
 */
package app.trade.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Sell;

import java.io.Serializable;
import java.util.HashMap;

public final class GoodsActualImagesFragmentArgs {
  /**
   * map to hold arguments
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static GoodsActualImagesFragmentArgs fromBundle(final Bundle bundle) {
    GoodsActualImagesFragmentArgs __result = new GoodsActualImagesFragmentArgs();
    // The class loader is set before any read so that Buy and Sell values can be resolved to this
    // app's classes when the Bundle is unparcelled.
    bundle.setClassLoader(GoodsActualImagesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("buyId")) {
      String buyId;
      buyId = bundle.getString("buyId");
      __result.arguments.put("buyId", buyId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"buyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sellId")) {
      String sellId;
      sellId = bundle.getString("sellId");
      __result.arguments.put("sellId", sellId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"sellId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("buy")) {
      Buy buy;
      // The check runs on the class, not the value, so it depends only on how Buy is declared. If
      // Buy implements neither interface, reading fails with UnsupportedOperationException even
      // though the key exists.
      if (Parcelable.class.isAssignableFrom(Buy.class) || Serializable.class.isAssignableFrom(Buy.class)) {
        // Read through the untyped get and cast, so a value of another type stored under buy
        // throws ClassCastException.
        buy = (Buy) bundle.get("buy");
      }
      else {
        throw new UnsupportedOperationException(Buy.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("buy", buy);
    }
    else {
      throw new IllegalArgumentException("Required argument \"buy\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sell")) {
      Sell sell;
      // Same class-level check as for Buy, now applied to Sell.
      if (Parcelable.class.isAssignableFrom(Sell.class) || Serializable.class.isAssignableFrom(Sell.class)) {
        sell = (Sell) bundle.get("sell");
      }
      else {
        throw new UnsupportedOperationException(Sell.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("sell", sell);
    }
    else {
      throw new IllegalArgumentException("Required argument \"sell\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getBuyId() {
    return (String) arguments.get("buyId");
  }

  public String getSellId() {
    return (String) arguments.get("sellId");
  }

  @SuppressWarnings("unchecked")
  public Buy getBuy() {
    return (Buy) arguments.get("buy");
  }

  @SuppressWarnings("unchecked")
  public Sell getSell() {
    return (Sell) arguments.get("sell");
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    final GoodsActualImagesFragmentArgs that = (GoodsActualImagesFragmentArgs) object;
    // Presence of each key is compared before its value, so a missing key and a key holding null
    // are not equal.
    if (arguments.containsKey("buyId") != that.arguments.containsKey("buyId")) {
      return false;
    }
    if (getBuyId() != null ? !getBuyId().equals(that.getBuyId()) : that.getBuyId() != null) {
      return false;
    }
    if (arguments.containsKey("sellId") != that.arguments.containsKey("sellId")) {
      return false;
    }
    if (getSellId() != null ? !getSellId().equals(that.getSellId()) : that.getSellId() != null) {
      return false;
    }
    if (arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
      return false;
    }
    // Buy and Sell are compared with their own equals. If those classes do not override it, only
    // the very same instance matches.
    if (getBuy() != null ? !getBuy().equals(that.getBuy()) : that.getBuy() != null) {
      return false;
    }
    if (arguments.containsKey("sell") != that.arguments.containsKey("sell")) {
      return false;
    }
    if (getSell() != null ? !getSell().equals(that.getSell()) : that.getSell() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four values in order with multiplier 31, null counting as 0. With all four null
    // the steps run 31, 961, 29791 and end at 923521.
    int result = 1;
    result = 31 * result + (getBuyId() != null ? getBuyId().hashCode() : 0);
    result = 31 * result + (getSellId() != null ? getSellId().hashCode() : 0);
    result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
    result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GoodsActualImagesFragmentArgs{"
        + "buyId=" + getBuyId()
        + ", sellId=" + getSellId()
        + ", buy=" + getBuy()
        + ", sell=" + getSell()
        + "}";
  }
}
