/*
 * Carries the five values needed to go from the trades screen to the trade screen, and gives them
 * to the navigation component as a Bundle plus an action id. The constructor fills the arguments
 * map. a() copies each entry that is present into a new Bundle under the same key, and b() returns
 * the fixed action resource id. The getters, equals, hashCode and toString all read back from that
 * same map, so the key strings must be spelled the same in every method.
 */
package app.trade.ui;

import android.os.Bundle;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public final class ActionTradesFragmentToTradeFragment
    implements androidx.navigation.NavDirections {
  /**
   * map to hold arguments
   */
  public final HashMap arguments = new HashMap();

  /**
   * All five values are put even when they are null. Right after construction each key is
   * therefore present, and a() copies all five into the Bundle, with null strings carried as null.
   */
  public ActionTradesFragmentToTradeFragment(final int tradeType, final String buyId,
      final String buy, final String sellId, final String sell) {
    this.arguments.put("tradeType", tradeType);
    this.arguments.put("buyId", buyId);
    this.arguments.put("buy", buy);
    this.arguments.put("sellId", sellId);
    this.arguments.put("sell", sell);
  }

  @Override
  @SuppressWarnings({"unchecked","CheckResult"})
  public Bundle a() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tradeType")) {
      // The constructor stores an int under this key, so the entry is an Integer and unboxes
      // directly.
      int tradeType = (int) arguments.get("tradeType");
      __result.putInt("tradeType", tradeType);
    }
    if (arguments.containsKey("buyId")) {
      String buyId = (String) arguments.get("buyId");
      __result.putString("buyId", buyId);
    }
    if (arguments.containsKey("buy")) {
      String buy = (String) arguments.get("buy");
      __result.putString("buy", buy);
    }
    if (arguments.containsKey("sellId")) {
      String sellId = (String) arguments.get("sellId");
      __result.putString("sellId", sellId);
    }
    if (arguments.containsKey("sell")) {
      String sell = (String) arguments.get("sell");
      __result.putString("sell", sell);
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.action_tradesFragment_to_tradeFragment;
  }

  public int getTradeType() {
    return (int) arguments.get("tradeType");
  }

  public String getBuyId() {
    return (String) arguments.get("buyId");
  }

  public String getBuy() {
    return (String) arguments.get("buy");
  }

  public String getSellId() {
    return (String) arguments.get("sellId");
  }

  public String getSell() {
    return (String) arguments.get("sell");
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    final ActionTradesFragmentToTradeFragment that = (ActionTradesFragmentToTradeFragment) object;
    // Presence is compared before each value, so an absent key and a key holding null count as
    // different even though both getters return null.
    if (arguments.containsKey("tradeType") != that.arguments.containsKey("tradeType")) {
      return false;
    }
    if (getTradeType() != that.getTradeType()) {
      return false;
    }
    if (arguments.containsKey("buyId") != that.arguments.containsKey("buyId")) {
      return false;
    }
    // Null-aware string match: two nulls are equal, while a null and a string are not.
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
    // Folds the five values in order with multiplier 31, with null counting as 0. With tradeType 1
    // and all strings null the running result is 32 x 31^4 = 29,552,672 before the action id step.
    // Int overflow simply wraps around.
    int result = 1;
    result = 31 * result + getTradeType();
    result = 31 * result + (getBuyId() != null ? getBuyId().hashCode() : 0);
    result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
    result = 31 * result + (getSellId() != null ? getSellId().hashCode() : 0);
    result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
    result = 31 * result + R.id.action_tradesFragment_to_tradeFragment;
    return result;
  }

  @Override
  public String toString() {
    // Shows the action id as a raw integer and each value through its getter, so a null string
    // prints as the text null.
    return "ActionTradesFragmentToTradeFragment(actionId=" + R.id.action_tradesFragment_to_tradeFragment + "){"
        + "tradeType=" + getTradeType()
        + ", buyId=" + getBuyId()
        + ", buy=" + getBuy()
        + ", sellId=" + getSellId()
        + ", sell=" + getSell()
        + "}";
  }
}
