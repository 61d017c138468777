/*
 * Holds seven navigation arguments for the action from the markets-live screen to the open bids
 * screen, as a NavDirections. Six strings and an int trade type are checked and stored in one map
 * by the constructor. getArguments, equals, hashCode and toString all read that map in the same
 * fixed key order. No key is optional here, so every key is present unless the public map is
 * changed after construction.
 */
package app.trade.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

public final class OpenBidsFragmentArgs2 implements NavDirections {
  /**
   * Public, untyped map from argument name to a String or boxed Integer. The getters cast on every
   * read.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Throws IllegalArgumentException for the first null among the six string arguments, checked in
   * parameter order, and stores nothing in that case.
   */
  public OpenBidsFragmentArgs2(String goodsCd, String postalCd, String catalogueItemId,
      String area, String district, String goodsName, int tradeType) {
    if (goodsCd == null) {
      throw new IllegalArgumentException("Argument \"goodsCd\" is marked as non-null but was passed a null value.");
    }
    if (postalCd == null) {
      throw new IllegalArgumentException("Argument \"postalCd\" is marked as non-null but was passed a null value.");
    }
    if (catalogueItemId == null) {
      throw new IllegalArgumentException("Argument \"catalogueItemId\" is marked as non-null but was passed a null value.");
    }
    if (area == null) {
      throw new IllegalArgumentException("Argument \"area\" is marked as non-null but was passed a null value.");
    }
    if (district == null) {
      throw new IllegalArgumentException("Argument \"district\" is marked as non-null but was passed a null value.");
    }
    if (goodsName == null) {
      throw new IllegalArgumentException("Argument \"goodsName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("goodsCd", goodsCd);
    this.arguments.put("postalCd", postalCd);
    this.arguments.put("catalogueItemId", catalogueItemId);
    this.arguments.put("area", area);
    this.arguments.put("district", district);
    this.arguments.put("goodsName", goodsName);
    // tradeType is stored boxed; getTradeType unboxes it and throws NullPointerException if the
    // entry is later removed.
    this.arguments.put("tradeType", tradeType);
  }

  @SuppressWarnings("unchecked")
  public String getGoodsCd() {
    return (String) arguments.get("goodsCd");
  }

  @SuppressWarnings("unchecked")
  public String getPostalCd() {
    return (String) arguments.get("postalCd");
  }

  @SuppressWarnings("unchecked")
  public String getCatalogueItemId() {
    return (String) arguments.get("catalogueItemId");
  }

  @SuppressWarnings("unchecked")
  public String getArea() {
    return (String) arguments.get("area");
  }

  @SuppressWarnings("unchecked")
  public String getDistrict() {
    return (String) arguments.get("district");
  }

  @SuppressWarnings("unchecked")
  public String getGoodsName() {
    return (String) arguments.get("goodsName");
  }

  @SuppressWarnings("unchecked")
  public int getTradeType() {
    return (int) arguments.get("tradeType");
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Copies each present key into the Bundle under the same name: strings with putString,
    // tradeType with putInt.
    Bundle _result = new Bundle();
    if (arguments.containsKey("goodsCd")) {
      String goodsCd = (String) arguments.get("goodsCd");
      _result.putString("goodsCd", goodsCd);
    }
    if (arguments.containsKey("postalCd")) {
      String postalCd = (String) arguments.get("postalCd");
      _result.putString("postalCd", postalCd);
    }
    if (arguments.containsKey("catalogueItemId")) {
      String catalogueItemId = (String) arguments.get("catalogueItemId");
      _result.putString("catalogueItemId", catalogueItemId);
    }
    if (arguments.containsKey("area")) {
      String area = (String) arguments.get("area");
      _result.putString("area", area);
    }
    if (arguments.containsKey("district")) {
      String district = (String) arguments.get("district");
      _result.putString("district", district);
    }
    if (arguments.containsKey("goodsName")) {
      String goodsName = (String) arguments.get("goodsName");
      _result.putString("goodsName", goodsName);
    }
    if (arguments.containsKey("tradeType")) {
      int tradeType = (int) arguments.get("tradeType");
      _result.putInt("tradeType", tradeType);
    }
    return _result;
  }

  @Override
  public int getActionId() {
    // Resource id of the navigation action that a NavController runs together with the Bundle from
    // getArguments.
    return R.id.action_marketsLiveFragment_to_openBidsFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Requires the exact same class, so instances of other directions classes are never equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OpenBidsFragmentArgs2 that = (OpenBidsFragmentArgs2) object;
    // For each argument, key presence must match first. The values are then compared null-safely,
    // with tradeType compared as an int.
    if (arguments.containsKey("goodsCd") != that.arguments.containsKey("goodsCd")) {
      return false;
    }
    if (getGoodsCd() != null ? !getGoodsCd().equals(that.getGoodsCd()) : that.getGoodsCd() != null) {
      return false;
    }
    if (arguments.containsKey("postalCd") != that.arguments.containsKey("postalCd")) {
      return false;
    }
    if (getPostalCd() != null ? !getPostalCd().equals(that.getPostalCd()) : that.getPostalCd() != null) {
      return false;
    }
    if (arguments.containsKey("catalogueItemId") != that.arguments.containsKey("catalogueItemId")) {
      return false;
    }
    if (getCatalogueItemId() != null ? !getCatalogueItemId().equals(that.getCatalogueItemId()) : that.getCatalogueItemId() != null) {
      return false;
    }
    if (arguments.containsKey("area") != that.arguments.containsKey("area")) {
      return false;
    }
    if (getArea() != null ? !getArea().equals(that.getArea()) : that.getArea() != null) {
      return false;
    }
    if (arguments.containsKey("district") != that.arguments.containsKey("district")) {
      return false;
    }
    if (getDistrict() != null ? !getDistrict().equals(that.getDistrict()) : that.getDistrict() != null) {
      return false;
    }
    if (arguments.containsKey("goodsName") != that.arguments.containsKey("goodsName")) {
      return false;
    }
    if (getGoodsName() != null ? !getGoodsName().equals(that.getGoodsName()) : that.getGoodsName() != null) {
      return false;
    }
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
    // Folds the seven values in key order, multiplying by 31 each time and counting a null as 0,
    // then mixes in the action id. Equal argument sets therefore give equal hashes.
    result = 31 * result + (getGoodsCd() != null ? getGoodsCd().hashCode() : 0);
    result = 31 * result + (getPostalCd() != null ? getPostalCd().hashCode() : 0);
    result = 31 * result + (getCatalogueItemId() != null ? getCatalogueItemId().hashCode() : 0);
    result = 31 * result + (getArea() != null ? getArea().hashCode() : 0);
    result = 31 * result + (getDistrict() != null ? getDistrict().hashCode() : 0);
    result = 31 * result + (getGoodsName() != null ? getGoodsName().hashCode() : 0);
    result = 31 * result + getTradeType();
    result = 31 * result + R.id.action_marketsLiveFragment_to_openBidsFragment;
    return result;
  }

  @Override
  public String toString() {
    // Builds a debug string that shows the action id and each argument in the same key order.
    return "ActionMarketsLiveFragmentToOpenBidsFragment(actionId=" + R.id.action_marketsLiveFragment_to_openBidsFragment + "){" +
        "goodsCd=" + getGoodsCd() +
        ", postalCd=" + getPostalCd() +
        ", catalogueItemId=" + getCatalogueItemId() +
        ", area=" + getArea() +
        ", district=" + getDistrict() +
        ", goodsName=" + getGoodsName() +
        ", tradeType=" + getTradeType() +
        "}";
  }
}
