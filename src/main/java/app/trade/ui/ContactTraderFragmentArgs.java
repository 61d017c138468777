package app.trade.ui;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Arguments of ContactTraderFragment, as the Directions classes of the post, bid and business-card screens write
 * them: buy, sell and businessMan (JSON, may be null), phoneNo (required), postId (may be null).
 */
public final class ContactTraderFragmentArgs {
  /**
   * map to hold arguments
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static ContactTraderFragmentArgs fromBundle(final Bundle bundle) {
    ContactTraderFragmentArgs __result = new ContactTraderFragmentArgs();
    bundle.setClassLoader(ContactTraderFragmentArgs.class.getClassLoader());
    for (String key : new String[]{"buy", "sell", "phoneNo", "businessMan", "postId"}) {
      if (!bundle.containsKey(key)) {
        throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
      }
      __result.arguments.put(key, bundle.getString(key));
    }
    if (__result.arguments.get("phoneNo") == null) {
      throw new IllegalArgumentException("Argument \"phoneNo\" is marked as non-null but was passed a null value.");
    }
    return __result;
  }

  public String getBuy() {
    return (String) arguments.get("buy");
  }

  public String getSell() {
    return (String) arguments.get("sell");
  }

  public String getPhoneNo() {
    return (String) arguments.get("phoneNo");
  }

  public String getBusinessMan() {
    return (String) arguments.get("businessMan");
  }

  public String getPostId() {
    return (String) arguments.get("postId");
  }
}
