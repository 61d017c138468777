/*
 * Reads the single required int traderType from a Bundle and throws IllegalArgumentException when
 * the key is absent. The value is exposed through getTraderType, with equals, hashCode and
 * toString based on it.
 */
package app.trade.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class TradersFragmentArgs {

  public final HashMap arguments = new HashMap();

  @NonNull
  public static TradersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TradersFragmentArgs __result = new TradersFragmentArgs();
    // The class loader is set before reading so that unparcelling uses this class's loader.
    bundle.setClassLoader(TradersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("traderType")) {
      int traderType;
      // getInt returns 0 when the key holds a value that is not an int.
      traderType = bundle.getInt("traderType");
      __result.arguments.put("traderType", traderType);
    } else {
      throw new IllegalArgumentException("Required argument \"traderType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * This requires traderType in the map; an instance not built by fromBundle has an empty map, and
   * the unboxing then throws NullPointerException.
   */
  public int getTraderType() {
    return (int) arguments.get("traderType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TradersFragmentArgs that = (TradersFragmentArgs) object;
    if (arguments.containsKey("traderType") != that.arguments.containsKey("traderType")) {
      return false;
    }
    if (getTraderType() != that.getTraderType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the result is 31 + traderType, so traderType 3 gives 34.
    result = 31 * result + getTraderType();
    return result;
  }

  @Override
  public String toString() {
    return "TradersFragmentArgs{"
        + "traderType=" + getTraderType()
        + "}";
  }
}
