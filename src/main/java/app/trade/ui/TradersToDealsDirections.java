/*
 * Describes a navigation from the traders screen to the deals screen. The constructor fills
 * orderType, traderId and traderName and sets tradeId to null. a() copies each entry present in
 * the map into a new Bundle, and b() returns R.id.action_tradersFragment_to_dealsFragment. equals
 * and toString cover the four arguments, and hashCode covers them plus b().
 */
package app.trade.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public class TradersToDealsDirections implements androidx.navigation.NavDirections {
  /**
   * The constructor puts all four keys, so as long as the map is not changed afterwards, the
   * containsKey checks in a() and equals find every key.
   */
  public final HashMap arguments = new HashMap();

  public TradersToDealsDirections(int orderType, @NonNull String traderId,
      @NonNull String traderName) {
    arguments.put("orderType", orderType);
    // tradeId has no constructor parameter. Its key is still put with null, so a() writes an
    // explicit null string for it.
    arguments.put("tradeId", null);
    arguments.put("traderId", traderId);
    arguments.put("traderName", traderName);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle a() {
    // With arguments (1, "t1", "n1"), the bundle gets orderType=1, tradeId=null, traderId="t1" and
    // traderName="n1". The int cast on orderType needs an Integer in the map.
    Bundle __result = new Bundle();
    if (arguments.containsKey("orderType")) {
      int orderType = (int) arguments.get("orderType");
      __result.putInt("orderType", orderType);
    }
    if (arguments.containsKey("tradeId")) {
      String tradeId = (String) arguments.get("tradeId");
      __result.putString("tradeId", tradeId);
    }
    if (arguments.containsKey("traderId")) {
      String traderId = (String) arguments.get("traderId");
      __result.putString("traderId", traderId);
    }
    if (arguments.containsKey("traderName")) {
      String traderName = (String) arguments.get("traderName");
      __result.putString("traderName", traderName);
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.action_tradersFragment_to_dealsFragment;
  }

  @SuppressWarnings("unchecked")
  public int getOrderType() {
    return (int) arguments.get("orderType");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTradeId() {
    return (String) arguments.get("tradeId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTraderId() {
    return (String) arguments.get("traderId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTraderName() {
    return (String) arguments.get("traderName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TradersToDealsDirections that = (TradersToDealsDirections) object;
    if (arguments.containsKey("orderType") != that.arguments.containsKey("orderType")) {
      return false;
    }
    if (getOrderType() != that.getOrderType()) {
      return false;
    }
    if (arguments.containsKey("tradeId") != that.arguments.containsKey("tradeId")) {
      return false;
    }
    if (getTradeId() != null ? !getTradeId().equals(that.getTradeId()) : that.getTradeId() != null) {
      return false;
    }
    if (arguments.containsKey("traderId") != that.arguments.containsKey("traderId")) {
      return false;
    }
    if (getTraderId() != null ? !getTraderId().equals(that.getTraderId()) : that.getTraderId() != null) {
      return false;
    }
    if (arguments.containsKey("traderName") != that.arguments.containsKey("traderName")) {
      return false;
    }
    if (getTraderName() != null ? !getTraderName().equals(that.getTraderName()) : that.getTraderName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The fold matches equals for the four arguments. b() only adds a constant term because it
    // never varies.
    result = 31 * result + getOrderType();
    result = 31 * result + (getTradeId() != null ? getTradeId().hashCode() : 0);
    result = 31 * result + (getTraderId() != null ? getTraderId().hashCode() : 0);
    result = 31 * result + (getTraderName() != null ? getTraderName().hashCode() : 0);
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    // For arguments (1, "t1", "n1") this prints
    // "ActionTradersFragmentToDealsFragment(actionId=<id>){orderType=1, tradeId=null, traderId=t1,
    // traderName=n1}".
    return "ActionTradersFragmentToDealsFragment(actionId=" + b() + "){"
        + "orderType=" + getOrderType()
        + ", tradeId=" + getTradeId()
        + ", traderId=" + getTraderId()
        + ", traderName=" + getTraderName()
        + "}";
  }
}
