/*
 * Describes the navigation action from the post screen to the all-specific-goods screen, carrying
 * a goods code, a commodity type and a goods name. The constructor checks the arguments and stores
 * them in a map. getArguments builds the Bundle for navigation from that map, and getActionId
 * names the destination. The getters, equals, hashCode and toString all read the same map.
 */
package app.bidding;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionPostFragmentToAllSpecificGoodsFragment implements NavDirections {
    /**
     * Keys the three arguments by name, with commodityType boxed as an Integer. Every member of
     * the class reads this map.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null goodsCd throws before anything is stored. A null goodsName throws after goodsCd and
     * commodityType are already in the map, and the object is never handed out.
     */
    public ActionPostFragmentToAllSpecificGoodsFragment(@NonNull String goodsCd, int commodityType, @NonNull String goodsName) {
        if (goodsCd == null) {
            throw new IllegalArgumentException("Argument \"goodsCd\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("goodsCd", goodsCd);
        this.arguments.put("commodityType", Integer.valueOf(commodityType));
        if (goodsName == null) {
            throw new IllegalArgumentException("Argument \"goodsName\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("goodsName", goodsName);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        // Each present key is written with a typed put, so commodityType arrives as an int and
        // must be read with getInt.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("goodsCd")) {
            __result.putString("goodsCd", (String) this.arguments.get("goodsCd"));
        }
        if (this.arguments.containsKey("commodityType")) {
            __result.putInt("commodityType", (Integer) this.arguments.get("commodityType"));
        }
        if (this.arguments.containsKey("goodsName")) {
            __result.putString("goodsName", (String) this.arguments.get("goodsName"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_postFragment_to_allSpecificGoodsFragment;
    }

    @NonNull
    public String getGoodsCd() {
        return (String) this.arguments.get("goodsCd");
    }

    public int getCommodityType() {
        // Unboxes the Integer that the constructor always stores. A missing key would fail here
        // instead of returning a default.
        return (Integer) this.arguments.get("commodityType");
    }

    @NonNull
    public String getGoodsName() {
        return (String) this.arguments.get("goodsName");
    }

    /**
     * Equal only for the same class with matching key presence and matching null-aware values for
     * goodsCd, commodityType and goodsName, in that order.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ActionPostFragmentToAllSpecificGoodsFragment that = (ActionPostFragmentToAllSpecificGoodsFragment) object;
            if (this.arguments.containsKey("goodsCd") != that.arguments.containsKey("goodsCd")) {
                return false;
            }
            if (getGoodsCd() == null ? that.getGoodsCd() != null : !getGoodsCd().equals(that.getGoodsCd())) {
                return false;
            }
            if (this.arguments.containsKey("commodityType") != that.arguments.containsKey("commodityType")) {
                return false;
            }
            if (getCommodityType() != that.getCommodityType()) {
                return false;
            }
            if (this.arguments.containsKey("goodsName") != that.arguments.containsKey("goodsName")) {
                return false;
            }
            if (getGoodsName() == null ? that.getGoodsName() == null : getGoodsName().equals(that.getGoodsName())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int i = 0;
        // For example, with goodsCd "a" (hash 97) and commodityType 1: (97+31)*31 = 3968, plus 1
        // is 3969, and 3969*31 = 123039.
        int hashCode = ((((getGoodsCd() != null ? getGoodsCd().hashCode() : 0) + 31) * 31) + getCommodityType()) * 31;
        if (getGoodsName() != null) {
            i = getGoodsName().hashCode();
        }
        // Continuing the example with a null goodsName: (123039+0)*31 = 3814209, plus the action
        // id. Overflow wraps.
        return ((hashCode + i) * 31) + getActionId();
    }

    public String toString() {
        return "ActionPostFragmentToAllSpecificGoodsFragment(actionId=" + getActionId() + "){goodsCd=" + getGoodsCd() + ", commodityType=" + getCommodityType() + ", goodsName=" + getGoodsName() + "}";
    }
}
