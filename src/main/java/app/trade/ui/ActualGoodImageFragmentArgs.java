/*
 * Reads the navigation argument imagePath out of a Bundle into a map and hands it back as a
 * String.
 */
package app.trade.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class ActualGoodImageFragmentArgs {
  /**
   * map to hold arguments
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static ActualGoodImageFragmentArgs fromBundle(final Bundle bundle) {
    ActualGoodImageFragmentArgs __result = new ActualGoodImageFragmentArgs();
    bundle.setClassLoader(ActualGoodImageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("imagePath")) {
      // A key present with a null value is still stored, so getImagePath can return null.
      __result.arguments.put("imagePath", bundle.getString("imagePath"));
    }
    else {
      // An absent key throws IllegalArgumentException instead.
      throw new IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getImagePath() {
    return (String) arguments.get("imagePath");
  }
}
