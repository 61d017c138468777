/*
 * Navigation direction from the new-trade screen to the trade screen that carries a trade type
 * plus buy and sell ids and strings. The constructor stores all five values in a raw map. a()
 * copies each entry that is present into a Bundle with a typed put, and b() supplies the action
 * id. equals, hashCode and toString read the values back through the getters. The constructor sets
 * every key, so each containsKey check passes unless the public map is changed afterwards.
 */
package app.trade.ui;

import android.os.Bundle;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public final class ActionNewTradeFragmentToTradeFragment implements androidx.navigation.NavDirections {
  /**
   * Raw map keyed by argument name. It is public and mutable, so entries can be added or removed
   * after construction; a() and equals respect that through their containsKey checks.
   */
  public final HashMap arguments = new HashMap();

  /**
   * tradeType is autoboxed to Integer when stored. A null string is stored as a null value, and
   * containsKey still reports it as present.
   */
  public ActionNewTradeFragmentToTradeFragment(int tradeType, String buyId, String buy,
      String sellId, String sell) {
    this.arguments.put("tradeType", tradeType);
    this.arguments.put("buyId", buyId);
    this.arguments.put("buy", buy);
    this.arguments.put("sellId", sellId);
    this.arguments.put("sell", sell);
  }

  /**
   * Builds the argument Bundle for the destination. A key missing from the map is left out of the
   * Bundle, not written as a default.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final Bundle a() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tradeType")) {
      // The unboxing cast throws NullPointerException if the stored value is null, and
      // ClassCastException if it is not an Integer.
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

  /**
   * Action resource id that this direction triggers; hashCode also mixes it in.
   */
  @Override
  public final int b() {
    return R.id.action_newTradeFragment_to_tradeFragment;
  }

  @SuppressWarnings("unchecked")
  public int getTradeType() {
    // Unboxes without a presence check, so it throws if the tradeType entry was removed; hashCode
    // and toString call it unconditionally.
    return (int) arguments.get("tradeType");
  }

  @SuppressWarnings("unchecked")
  public String getBuyId() {
    return (String) arguments.get("buyId");
  }

  @SuppressWarnings("unchecked")
  public String getBuy() {
    return (String) arguments.get("buy");
  }

  @SuppressWarnings("unchecked")
  public String getSellId() {
    return (String) arguments.get("sellId");
  }

  @SuppressWarnings("unchecked")
  public String getSell() {
    return (String) arguments.get("sell");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionNewTradeFragmentToTradeFragment that = (ActionNewTradeFragmentToTradeFragment) object;
    // Presence is compared before value, so an instance lacking a key differs from one mapping
    // that key to null, even though both getters return null.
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
    // Folds the values in order as result = 31 * result + h, starting at 1, with null strings
    // counted as 0. For example, tradeType 0 and four null strings give 31, 961, 29791, 923521 and
    // 28629151, and the last step adds the action id to 887503681. Larger string hashes wrap on
    // int overflow without error.
    int result = 1;
    result = 31 * result + getTradeType();
    result = 31 * result + (getBuyId() != null ? getBuyId().hashCode() : 0);
    result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
    result = 31 * result + (getSellId() != null ? getSellId().hashCode() : 0);
    result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
    result = 31 * result + b();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    // Null strings print as the text null.
    return "ActionNewTradeFragmentToTradeFragment("
        + "actionId=" + b()
        + "){"
        + "tradeType=" + getTradeType()
        + ", buyId=" + getBuyId()
        + ", buy=" + getBuy()
        + ", sellId=" + getSellId()
        + ", sell=" + getSell()
        + "}";
  }
}
