/*
 * Holds the five arguments of a trade screen read from a Bundle: an int tradeType and four
 * strings, buyId, buy, sellId and sell. fromBundle checks each key in turn and throws
 * IllegalArgumentException at the first one that is missing. The getters read back from the same
 * map, and equals, hashCode and toString cover all five values.
 */
package app.trade.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class TradeFragmentArgs {

  /**
   * The map is keyed by argument name and holds an Integer for tradeType and a String, possibly
   * null, for each of the others.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  public static TradeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TradeFragmentArgs __result = new TradeFragmentArgs();
    // The class loader is set before any value is read, so unparcelling uses this class's loader.
    bundle.setClassLoader(TradeFragmentArgs.class.getClassLoader());
    // Keys are checked in the order tradeType, buyId, buy, sellId, sell, so a bundle lacking both
    // buyId and sell reports buyId. Only the key's presence is required: a string key mapped to
    // null passes, and its getter then returns null.
    if (bundle.containsKey("tradeType")) {
      int tradeType;
      tradeType = bundle.getInt("tradeType");
      __result.arguments.put("tradeType", tradeType);
    } else {
      throw new IllegalArgumentException("Required argument \"tradeType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("buyId")) {
      String buyId;
      buyId = bundle.getString("buyId");
      __result.arguments.put("buyId", buyId);
    } else {
      throw new IllegalArgumentException("Required argument \"buyId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("buy")) {
      String buy;
      buy = bundle.getString("buy");
      __result.arguments.put("buy", buy);
    } else {
      throw new IllegalArgumentException("Required argument \"buy\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sellId")) {
      String sellId;
      sellId = bundle.getString("sellId");
      __result.arguments.put("sellId", sellId);
    } else {
      throw new IllegalArgumentException("Required argument \"sellId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sell")) {
      String sell;
      sell = bundle.getString("sell");
      __result.arguments.put("sell", sell);
    } else {
      throw new IllegalArgumentException("Required argument \"sell\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getTradeType() {
    // This requires tradeType to be in the map, which fromBundle ensures. On an instance with an
    // empty map, the unboxing cast throws NullPointerException.
    return (int) arguments.get("tradeType");
  }

  @Nullable
  public String getBuyId() {
    return (String) arguments.get("buyId");
  }

  @Nullable
  public String getBuy() {
    return (String) arguments.get("buy");
  }

  @Nullable
  public String getSellId() {
    return (String) arguments.get("sellId");
  }

  @Nullable
  public String getSell() {
    return (String) arguments.get("sell");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TradeFragmentArgs that = (TradeFragmentArgs) object;
    if (arguments.containsKey("tradeType") != that.arguments.containsKey("tradeType")) {
      return false;
    }
    if (getTradeType() != that.getTradeType()) {
      return false;
    }
    // Key presence is compared before value, so an absent key and a key holding null are told
    // apart even though both getters return null.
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
    // Folds all five values with multiplier 31, counting null as 0, over the same values equals
    // compares. tradeType 2 with all strings null gives 1, 33, 1023, 31713, 983103, 30476193.
    int result = 1;
    result = 31 * result + getTradeType();
    result = 31 * result + (getBuyId() != null ? getBuyId().hashCode() : 0);
    result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
    result = 31 * result + (getSellId() != null ? getSellId().hashCode() : 0);
    result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Null strings print as "null", for example "TradeFragmentArgs{tradeType=2, buyId=null,
    // buy=null, sellId=null, sell=null}".
    return "TradeFragmentArgs{"
        + "tradeType=" + getTradeType()
        + ", buyId=" + getBuyId()
        + ", buy=" + getBuy()
        + ", sellId=" + getSellId()
        + ", sell=" + getSell()
        + "}";
  }
}
