/*
 * Carries the arguments for the action_goodsAsPerCategoryFragment_to_contactTraderFragment
 * navigation in a string-keyed HashMap. The constructor fills all five keys, with buy and sell
 * always null. a() copies each stored key into the Bundle it returns, and b() gives the action id.
 * equals, hashCode and toString read through the getters, so two actions match exactly when every
 * key's presence and value match.
 */
package app.bidding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public final class GoodsToContactTraderAction implements androidx.navigation.NavDirections {
  public final HashMap values = new HashMap();

  public GoodsToContactTraderAction(@NonNull String phoneNo, @Nullable String businessMan,
      @Nullable String postId) {
    // buy and sell are stored as explicit null entries before the check, so their keys exist and
    // a() still writes them as null strings.
    values.put("buy", null);
    values.put("sell", null);
    // The @NonNull annotation is not enforced at run time, so this check is what rejects a null
    // phone number with IllegalArgumentException.
    if (phoneNo == null) {
      throw new IllegalArgumentException("Argument \"phoneNo\" is marked as non-null but was passed a null value.");
    }
    values.put("phoneNo", phoneNo);
    values.put("businessMan", businessMan);
    values.put("postId", postId);
  }

  @NonNull
  @Override
  public Bundle a() {
    // Each containsKey guard only decides whether a key is written; a present key with a null
    // value is still put into the Bundle as a null string.
    Bundle __outBundle = new Bundle();
    if (values.containsKey("buy")) {
      String buy = (String) values.get("buy");
      __outBundle.putString("buy", buy);
    }
    if (values.containsKey("sell")) {
      String sell = (String) values.get("sell");
      __outBundle.putString("sell", sell);
    }
    if (values.containsKey("phoneNo")) {
      String phoneNo = (String) values.get("phoneNo");
      __outBundle.putString("phoneNo", phoneNo);
    }
    if (values.containsKey("businessMan")) {
      String businessMan = (String) values.get("businessMan");
      __outBundle.putString("businessMan", businessMan);
    }
    if (values.containsKey("postId")) {
      String postId = (String) values.get("postId");
      __outBundle.putString("postId", postId);
    }
    return __outBundle;
  }

  @Override
  public int b() {
    return R.id.action_goodsAsPerCategoryFragment_to_contactTraderFragment;
  }

  @Nullable
  public String getBuy() {
    return (String) values.get("buy");
  }

  @Nullable
  public String getSell() {
    return (String) values.get("sell");
  }

  @NonNull
  public String getPhoneNo() {
    return (String) values.get("phoneNo");
  }

  @Nullable
  public String getBusinessMan() {
    return (String) values.get("businessMan");
  }

  @Nullable
  public String getPostId() {
    return (String) values.get("postId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GoodsToContactTraderAction that = (GoodsToContactTraderAction) object;
    // Key presence is compared before the value, so a missing key and a key holding null count as
    // different.
    if (values.containsKey("buy") != that.values.containsKey("buy")) {
      return false;
    }
    if (getBuy() != null ? !getBuy().equals(that.getBuy()) : that.getBuy() != null) {
      return false;
    }
    if (values.containsKey("sell") != that.values.containsKey("sell")) {
      return false;
    }
    if (getSell() != null ? !getSell().equals(that.getSell()) : that.getSell() != null) {
      return false;
    }
    if (values.containsKey("phoneNo") != that.values.containsKey("phoneNo")) {
      return false;
    }
    if (getPhoneNo() != null ? !getPhoneNo().equals(that.getPhoneNo()) : that.getPhoneNo() != null) {
      return false;
    }
    if (values.containsKey("businessMan") != that.values.containsKey("businessMan")) {
      return false;
    }
    if (getBusinessMan() != null ? !getBusinessMan().equals(that.getBusinessMan()) : that.getBusinessMan() != null) {
      return false;
    }
    if (values.containsKey("postId") != that.values.containsKey("postId")) {
      return false;
    }
    if (getPostId() != null ? !getPostId().equals(that.getPostId()) : that.getPostId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getBuy() != null ? getBuy().hashCode() : 0);
    result = 31 * result + (getSell() != null ? getSell().hashCode() : 0);
    result = 31 * result + (getPhoneNo() != null ? getPhoneNo().hashCode() : 0);
    result = 31 * result + (getBusinessMan() != null ? getBusinessMan().hashCode() : 0);
    result = 31 * result + (getPostId() != null ? getPostId().hashCode() : 0);
    // A null value adds 0 after each multiply by 31, and the action id is mixed in last. With only
    // phoneNo set, of hash h, the steps give 31, 961, 29791+h, then ×31 twice and ×31 plus the id,
    // i.e. 29791·(29791+h) + id, wrapping on int overflow.
    result = 31 * result + b();
    return result;
  }

  @Override
  public String toString() {
    return "ActionGoodsAsPerCategoryFragmentToContactTraderFragment(actionId=" + b() + "){"
        + "buy=" + getBuy()
        + ", sell=" + getSell()
        + ", phoneNo=" + getPhoneNo()
        + ", businessMan=" + getBusinessMan()
        + ", postId=" + getPostId()
        + "}";
  }
}
