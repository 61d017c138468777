/*
 * Reads the one required int tradeType from a Bundle and throws IllegalArgumentException when it
 * is absent. The value is exposed through getTradeType, with equals, hashCode and toString based
 * on it.
 */
package app.trade.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class TradesFragmentArgs {

  public final HashMap arguments = new HashMap();

  @NonNull
  public static TradesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TradesFragmentArgs __result = new TradesFragmentArgs();
    // The class loader is set before reading so that unparcelling uses this class's loader.
    bundle.setClassLoader(TradesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tradeType")) {
      int tradeType;
      tradeType = bundle.getInt("tradeType");
      __result.arguments.put("tradeType", tradeType);
    } else {
      throw new IllegalArgumentException("Required argument \"tradeType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getTradeType() {
    // The unboxing cast throws NullPointerException if the map lacks tradeType, which fromBundle
    // never allows.
    return (int) arguments.get("tradeType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TradesFragmentArgs that = (TradesFragmentArgs) object;
    if (arguments.containsKey("tradeType") != that.arguments.containsKey("tradeType")) {
      return false;
    }
    if (getTradeType() != that.getTradeType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31 + tradeType, so tradeType 2 gives 33, consistent with equals comparing only
    // that value.
    result = 31 * result + getTradeType();
    return result;
  }

  @Override
  public String toString() {
    // For tradeType 2 this yields "TradesFragmentArgs{tradeType=2}".
    return "TradesFragmentArgs{"
        + "tradeType=" + getTradeType()
        + "}";
  }
}
