/*
 * Reads the new trade screen's arguments from a Bundle into a raw map and exposes them through
 * typed getters. fromBundle checks the eight keys in a fixed order and throws on the first one
 * missing, so each key is required. catalogueItemId, catalogueItem and location must also be
 * non-null, while buyId, buy, sellId and sell may be null. equals compares presence, then value,
 * key by key; hashCode and toString read through the getters.
 */
package app.trade.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Sell;

import java.io.Serializable;
import java.util.HashMap;

public final class NewTradeFragmentArgs {
  /**
   * Raw map keyed by argument name, filled by fromBundle. It is public and mutable, and it stays
   * empty on an instance made with the default constructor.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Returns only when all eight keys are present. Otherwise it throws IllegalArgumentException, or
   * UnsupportedOperationException from the Buy or Sell type checks.
   */
  public static NewTradeFragmentArgs fromBundle(Bundle bundle) {
    NewTradeFragmentArgs __result = new NewTradeFragmentArgs();
    // The app's class loader is needed so that the Bundle can unparcel the Buy and Sell values
    // read further down.
    bundle.setClassLoader(NewTradeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("catalogueItemId")) {
      String catalogueItemId;
      catalogueItemId = bundle.getString("catalogueItemId");
      // getString returns null both for an explicit null and for a value of another type, so
      // either case fails here.
      if (catalogueItemId == null) {
        throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("catalogueItemId", catalogueItemId);
    } else {
      throw new IllegalArgumentException("Required argument \"catalogueItemId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("catalogueItem")) {
      String catalogueItem;
      catalogueItem = bundle.getString("catalogueItem");
      if (catalogueItem == null) {
        throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("catalogueItem", catalogueItem);
    } else {
      throw new IllegalArgumentException("Required argument \"catalogueItem\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("location")) {
      String location;
      location = bundle.getString("location");
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("location", location);
    } else {
      throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tradeType")) {
      int tradeType;
      // Presence is checked but type is not: getInt returns 0 when the stored value is not an int.
      tradeType = bundle.getInt("tradeType");
      __result.arguments.put("tradeType", tradeType);
    } else {
      throw new IllegalArgumentException("Required argument \"tradeType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("buyId")) {
      String buyId;
      // Unlike the three strings above, a null buyId is accepted and stored.
      buyId = bundle.getString("buyId");
      __result.arguments.put("buyId", buyId);
    } else {
      throw new IllegalArgumentException("Required argument \"buyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("buy")) {
      Buy buy;
      // The check looks at the class, not the value, so it gives the same result on every call. A
      // null value passes through, and a value of another type throws ClassCastException at the
      // cast.
      if (Parcelable.class.isAssignableFrom(Buy.class) || Serializable.class.isAssignableFrom(Buy.class)) {
        buy = (Buy) bundle.get("buy");
      } else {
        throw new UnsupportedOperationException(Buy.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("buy", buy);
    } else {
      throw new IllegalArgumentException("Required argument \"buy\" is missing and does not have an android:defaultValue");
    }
    // sellId, like buyId, may be null.
    if (bundle.containsKey("sellId")) {
      String sellId;
      sellId = bundle.getString("sellId");
      __result.arguments.put("sellId", sellId);
    } else {
      throw new IllegalArgumentException("Required argument \"sellId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sell")) {
      Sell sell;
      // Same class-level check as for Buy; a null sell is stored as null.
      if (Parcelable.class.isAssignableFrom(Sell.class) || Serializable.class.isAssignableFrom(Sell.class)) {
        sell = (Sell) bundle.get("sell");
      } else {
        throw new UnsupportedOperationException(Sell.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("sell", sell);
    } else {
      throw new IllegalArgumentException("Required argument \"sell\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCatalogueItemId() {
    return (String) arguments.get("catalogueItemId");
  }

  @SuppressWarnings("unchecked")
  public String getCatalogueItem() {
    return (String) arguments.get("catalogueItem");
  }

  @SuppressWarnings("unchecked")
  public String getLocation() {
    return (String) arguments.get("location");
  }

  /**
   * Unboxes the stored value. After fromBundle this never fails, because getInt yields a
   * primitive, but on an empty map it throws NullPointerException.
   */
  @SuppressWarnings("unchecked")
  public int getTradeType() {
    return (int) arguments.get("tradeType");
  }

  @SuppressWarnings("unchecked")
  public String getBuyId() {
    return (String) arguments.get("buyId");
  }

  @SuppressWarnings("unchecked")
  public Buy getBuy() {
    return (Buy) arguments.get("buy");
  }

  @SuppressWarnings("unchecked")
  public String getSellId() {
    return (String) arguments.get("sellId");
  }

  @SuppressWarnings("unchecked")
  public Sell getSell() {
    return (Sell) arguments.get("sell");
  }

  /**
   * Presence is compared before value, so mapping a key to null is not equal to lacking that key.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NewTradeFragmentArgs that = (NewTradeFragmentArgs) object;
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
    if (arguments.containsKey("tradeType") != that.arguments.containsKey("tradeType")) {
      return false;
    }
    if (getTradeType() != that.getTradeType()) {
      return false;
    }
    if (arguments.containsKey("buyId") != that.arguments.containsKey("buyId")) {
      return false;
    }
    if (getBuyId() != null ? !getBuyId().equals(that.getBuyId()) : that.getBuyId() != null) {
      return false;
    }
    if (arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
      return false;
    }
    // Uses Buy's own equals, which falls back to identity unless Buy overrides it; the same holds
    // for Sell below.
    if (getBuy() != null ? !getBuy().equals(that.getBuy()) : that.getBuy() != null) {
      return false;
    }
    if (arguments.containsKey("sellId") != that.arguments.containsKey("sellId")) {
      return false;
    }
    if (getSellId() != null ? !getSellId().equals(that.getSellId()) : that.getSellId() != null) {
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
    // Folds the fields in order as result = 31 * result + h, starting at 1, with null counted as
    // 0. For example, three null strings give 31, 961 and 29791 before tradeType is added. The
    // same values in different fields hash differently, and overflow wraps without error.
    int result = 1;
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    result = 31 * result + getTradeType();
    result = 31 * result + (getBuyId() != null ? getBuyId().hashCode() : 0);
    result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
    result = 31 * result + (getSellId() != null ? getSellId().hashCode() : 0);
    result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    // getTradeType unboxes, so this throws on an instance whose map lacks tradeType.
    return "NewTradeFragmentArgs{"
        + "catalogueItemId=" + getCatalogueItemId()
        + ", catalogueItem=" + getCatalogueItem()
        + ", location=" + getLocation()
        + ", tradeType=" + getTradeType()
        + ", buyId=" + getBuyId()
        + ", buy=" + getBuy()
        + ", sellId=" + getSellId()
        + ", sell=" + getSell()
        + "}";
  }
}
