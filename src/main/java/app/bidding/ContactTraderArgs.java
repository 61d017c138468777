/*
 * Navigation directions that carry five string arguments (buy, sell, phoneNo, businessMan and
 * postId) to the action R.id.action_marketPlacePostFragment_to_contactTraderFragment. The
 * constructor fills one map. a() copies every key present in that map into a Bundle, and b()
 * returns the action id. equals compares the five values; hashCode and toString use them plus b().
 */
package app.bidding;

import android.os.Bundle;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public final class ContactTraderArgs implements androidx.navigation.NavDirections {
  /**
   * Raw map keyed by argument name. A key mapped to null still counts as present, so containsKey,
   * not the value, decides what a() writes and what equals compares.
   */
  public final HashMap arguments = new HashMap();

  public ContactTraderArgs(String phoneNo,    String businessMan,
       String postId) {
    // buy and sell are stored as keys with null values, so a() still writes them and the Bundle
    // ends up with five entries, two of them null.
    this.arguments.put("buy", null);
        this.arguments.put("sell", null);
    // Only phoneNo is checked. A null businessMan or postId is stored as given.
    if (phoneNo == null) {
      throw new IllegalArgumentException("Argument \"phoneNo\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("phoneNo", phoneNo);
      this.arguments.put("businessMan", businessMan);
      this.arguments.put("postId", postId);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle a() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("buy")) {
      String buy = (String) arguments.get("buy");
      __result.putString("buy", buy);
    }
    if (arguments.containsKey("sell")) {
      String sell = (String) arguments.get("sell");
      __result.putString("sell", sell);
    }
    if (arguments.containsKey("phoneNo")) {
      String phoneNo = (String) arguments.get("phoneNo");
      __result.putString("phoneNo", phoneNo);
    }
    if (arguments.containsKey("businessMan")) {
      String businessMan = (String) arguments.get("businessMan");
      __result.putString("businessMan", businessMan);
    }
    if (arguments.containsKey("postId")) {
      String postId = (String) arguments.get("postId");
      __result.putString("postId", postId);
    }
    return __result;
  }

  @Override
  public int b() {
    return R.id.action_marketPlacePostFragment_to_contactTraderFragment;
  }

  @SuppressWarnings("unchecked")
  public String getBuy() {
    return (String) arguments.get("buy");
  }

  @SuppressWarnings("unchecked")
  public String getSell() {
    return (String) arguments.get("sell");
  }

  @SuppressWarnings("unchecked")
  public String getPhoneNo() {
    return (String) arguments.get("phoneNo");
  }

  @SuppressWarnings("unchecked")
  public String getBusinessMan() {
    return (String) arguments.get("businessMan");
  }

  @SuppressWarnings("unchecked")
  public String getPostId() {
    return (String) arguments.get("postId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ContactTraderArgs that = (ContactTraderArgs) object;
    // Two instances are equal only when each argument is present in both or in neither and the
    // values match, with two nulls counting as equal.
    if (arguments.containsKey("buy") != that.arguments.containsKey("buy")) {
      return false;
    }
    if (getBuy() != null ? !getBuy().equals(that.getBuy()) : that.getBuy() != null) {
      return false;
    }
    if (arguments.containsKey("sell") != that.arguments.containsKey("sell")) {
      return false;
    }
    if (getSell() != null ? !getSell().equals(that.getSell()) : that.getSell() != null) {
      return false;
    }
    if (arguments.containsKey("phoneNo") != that.arguments.containsKey("phoneNo")) {
      return false;
    }
    if (getPhoneNo() != null ? !getPhoneNo().equals(that.getPhoneNo()) : that.getPhoneNo() != null) {
      return false;
    }
    if (arguments.containsKey("businessMan") != that.arguments.containsKey("businessMan")) {
      return false;
    }
    if (getBusinessMan() != null ? !getBusinessMan().equals(that.getBusinessMan()) : that.getBusinessMan() != null) {
      return false;
    }
    if (arguments.containsKey("postId") != that.arguments.containsKey("postId")) {
      return false;
    }
    if (getPostId() != null ? !getPostId().equals(that.getPostId()) : that.getPostId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier hash in which a null value contributes 0 and the action id from b()
    // is folded in last. Key presence is not hashed; this stays consistent with equals because
    // equal instances hold equal values.
    int result = 1;
    result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
    result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
    result = 31 * result + (getPhoneNo() != null ? getPhoneNo().hashCode() : 0);
    result = 31 * result + (getBusinessMan() != null ? getBusinessMan().hashCode() : 0);
    result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    // Names the action and its id, then lists each argument, printing null values as null.
    return "ActionMarketPlacePostFragmentToContactTraderFragment("
        + "actionId=" + b()
        + "){"
        + "buy=" + getBuy()
        + ", sell=" + getSell()
        + ", phoneNo=" + getPhoneNo()
        + ", businessMan=" + getBusinessMan()
        + ", postId=" + getPostId()
        + "}";
  }
}
