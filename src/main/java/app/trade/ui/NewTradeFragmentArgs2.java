/*
 * Holds the arguments for the action from the markets-live screen to the new trade screen as a
 * NavDirections. Three required strings and a trade type go in through the constructor. Four
 * optional slots (buyId, buy, sellId, sell) are always created holding null. Every value lives in
 * one map. getArguments turns that map into a Bundle, picking a Parcelable or Serializable write
 * for the Buy and Sell models. equals and hashCode compare the same entries in the same fixed
 * order.
 */
package app.trade.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Sell;

import java.io.Serializable;
import java.util.HashMap;

public final class NewTradeFragmentArgs2 implements NavDirections {
  /**
   * Public, untyped map from argument name to value. Strings, a boxed Integer and Buy/Sell objects
   * share it, so each getter casts on the way out.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Rejects a null catalogueItemId, catalogueItem or location with IllegalArgumentException before
   * anything is stored, so a constructed instance never holds a null for these three.
   */
  public NewTradeFragmentArgs2(String catalogueItemId, String catalogueItem, String location,
      int tradeType) {
    if (catalogueItemId == null) {
      throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
    }
    if (catalogueItem == null) {
      throw new IllegalArgumentException("Argument \"catalogueItem\" is marked as non-null but was passed a null value.");
    }
    if (location == null) {
      throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("catalogueItemId", catalogueItemId);
    this.arguments.put("catalogueItem", catalogueItem);
    this.arguments.put("location", location);
    this.arguments.put("tradeType", tradeType);
    // The optional keys are added with null values, so containsKey is true for them and
    // getArguments still writes an entry for each.
    this.arguments.put("buyId", null);
    this.arguments.put("buy", null);
    this.arguments.put("sellId", null);
    this.arguments.put("sell", null);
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

  @SuppressWarnings("unchecked")
  public int getTradeType() {
    // Unboxing the stored Integer throws NullPointerException if the entry has been removed or set
    // to null.
    return (int) arguments.get("tradeType");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getBuyId() {
    return (String) arguments.get("buyId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Buy getBuy() {
    return (Buy) arguments.get("buy");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSellId() {
    return (String) arguments.get("sellId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Sell getSell() {
    return (Sell) arguments.get("sell");
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Walks the keys in a fixed order and writes only those present. Strings use putString, even
    // when the value is null.
    Bundle _result = new Bundle();
    if (arguments.containsKey("catalogueItemId")) {
      String catalogueItemId = (String) arguments.get("catalogueItemId");
      _result.putString("catalogueItemId", catalogueItemId);
    }
    if (arguments.containsKey("catalogueItem")) {
      String catalogueItem = (String) arguments.get("catalogueItem");
      _result.putString("catalogueItem", catalogueItem);
    }
    if (arguments.containsKey("location")) {
      String location = (String) arguments.get("location");
      _result.putString("location", location);
    }
    if (arguments.containsKey("tradeType")) {
      int tradeType = (int) arguments.get("tradeType");
      _result.putInt("tradeType", tradeType);
    }
    if (arguments.containsKey("buyId")) {
      String buyId = (String) arguments.get("buyId");
      _result.putString("buyId", buyId);
    }
    if (arguments.containsKey("buy")) {
      Buy buy = (Buy) arguments.get("buy");
      // A null buy takes this branch whatever Buy's type is, because Parcelable.class.cast(null)
      // returns null. A non-null value is written as Parcelable if Buy implements it, even when
      // Buy is also Serializable.
      if (Parcelable.class.isAssignableFrom(Buy.class) || buy == null) {
        _result.putParcelable("buy", (Parcelable) Parcelable.class.cast(buy));
      } else if (Serializable.class.isAssignableFrom(Buy.class)) {
        _result.putSerializable("buy", (Serializable) Serializable.class.cast(buy));
      } else {
        // Reached only for a non-null buy whose class implements neither interface. The whole
        // Bundle build then fails.
        throw new UnsupportedOperationException(Buy.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("sellId")) {
      String sellId = (String) arguments.get("sellId");
      _result.putString("sellId", sellId);
    }
    if (arguments.containsKey("sell")) {
      Sell sell = (Sell) arguments.get("sell");
      // Same choice as for buy: null or Parcelable goes through putParcelable, Serializable is
      // tried next, and otherwise UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(Sell.class) || sell == null) {
        _result.putParcelable("sell", (Parcelable) Parcelable.class.cast(sell));
      } else if (Serializable.class.isAssignableFrom(Sell.class)) {
        _result.putSerializable("sell", (Serializable) Serializable.class.cast(sell));
      } else {
        throw new UnsupportedOperationException(Sell.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return _result;
  }

  @Override
  public int getActionId() {
    // Resource id of the navigation action. The NavController pairs it with the Bundle from
    // getArguments.
    return R.id.action_marketsLiveFragment_to_newTradeFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never compares equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    NewTradeFragmentArgs2 that = (NewTradeFragmentArgs2) object;
    // Every argument is checked twice, first for key presence and then for value. Two nulls count
    // as equal, and tradeType is compared as an int.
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
    int result = 1;
    // Each step multiplies the running value by 31 and adds one field's hash, with null counting
    // as 0. Swapping values between two fields therefore usually changes the result. For example,
    // tradeType 2 on a running value r gives 31*r + 2.
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getCatalogueItem() != null ? getCatalogueItem().hashCode() : 0);
    result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
    result = 31 * result + getTradeType();
    result = 31 * result + (getBuyId() != null ? getBuyId().hashCode() : 0);
    result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
    result = 31 * result + (getSellId() != null ? getSellId().hashCode() : 0);
    result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
    // Mixing in the action id keeps hashes apart from other directions classes with the same
    // argument values.
    result = 31 * result + R.id.action_marketsLiveFragment_to_newTradeFragment;
    return result;
  }

  @Override
  public String toString() {
    return "ActionMarketsLiveFragmentToNewTradeFragment(actionId=" + R.id.action_marketsLiveFragment_to_newTradeFragment + "){" +
        "catalogueItemId=" + getCatalogueItemId() +
        ", catalogueItem=" + getCatalogueItem() +
        ", location=" + getLocation() +
        ", tradeType=" + getTradeType() +
        ", buyId=" + getBuyId() +
        ", buy=" + getBuy() +
        ", sellId=" + getSellId() +
        ", sell=" + getSell() +
        "}";
  }
}
