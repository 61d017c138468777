/*
 * Reads the single required tradeType integer from a navigation Bundle and exposes it through
 * getTradeType. equals, hashCode and toString are all driven by the same arguments map. fromBundle
 * throws IllegalArgumentException when the key is absent, so every navigation to this screen must
 * pass tradeType.
 */
package app.trade.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class TickAnimationFragmentArgs {
  /**
   * map to hold arguments
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static TickAnimationFragmentArgs fromBundle(final Bundle bundle) {
    TickAnimationFragmentArgs __result = new TickAnimationFragmentArgs();
    bundle.setClassLoader(TickAnimationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tradeType")) {
      int tradeType;
      // If the key holds a non-int value, getInt returns 0 instead of throwing, so a wrongly typed
      // entry arrives as trade type 0.
      tradeType = bundle.getInt("tradeType");
      __result.arguments.put("tradeType", tradeType);
    }
    else {
      throw new IllegalArgumentException("Required argument \"tradeType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getTradeType() {
    // The key must be present. An instance made with the default constructor has an empty map, and
    // unboxing null throws NullPointerException.
    return (int) arguments.get("tradeType");
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    final TickAnimationFragmentArgs that = (TickAnimationFragmentArgs) object;
    // Presence is compared first, then the value, matching the pattern of the other argument
    // classes.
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
    // Example: tradeType 2 gives 31 x 1 + 2 = 33.
    result = 31 * result + getTradeType();
    return result;
  }

  @Override
  public String toString() {
    return "TickAnimationFragmentArgs{"
        + "tradeType=" + getTradeType()
        + "}";
  }
}
