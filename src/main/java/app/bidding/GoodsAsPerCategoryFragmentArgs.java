/*
 * Reads the single required commodityType int from a destination's argument Bundle into a map, and
 * exposes it with value-based equals, hashCode and toString.
 */
package app.bidding;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import navargs.NavArgsChecker;

public final class GoodsAsPerCategoryFragmentArgs {
    public final HashMap arguments = new HashMap();

    public GoodsAsPerCategoryFragmentArgs() {
    }

    @NonNull
    public static GoodsAsPerCategoryFragmentArgs fromBundle(Bundle bundle) {
        GoodsAsPerCategoryFragmentArgs __result = new GoodsAsPerCategoryFragmentArgs();
        // When NavArgsChecker.containsArgument allows it, the int is read and boxed into the map.
        // Otherwise the method throws, because there is no default value.
        if (NavArgsChecker.containsArgument(GoodsAsPerCategoryFragmentArgs.class, bundle, "commodityType")) {
            __result.arguments.put("commodityType", Integer.valueOf(bundle.getInt("commodityType")));
            return __result;
        }
        throw new IllegalArgumentException("Required argument \"commodityType\" is missing and does not have an android:defaultValue");
    }

    public int getCommodityType() {
        // Unboxes the value that fromBundle always stores. An instance made with the public
        // constructor has no key, so this call would fail.
        return (Integer) this.arguments.get("commodityType");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GoodsAsPerCategoryFragmentArgs that = (GoodsAsPerCategoryFragmentArgs) object;
        // Key presence is compared first so that two empty instances count as equal only when
        // neither holds the key.
        if (this.arguments.containsKey("commodityType") != that.arguments.containsKey("commodityType")) {
            return false;
        }
        if (getCommodityType() == that.getCommodityType()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // For example, commodityType 3 gives 34.
        return getCommodityType() + 31;
    }

    public String toString() {
        return "GoodsAsPerCategoryFragmentArgs{commodityType=" + getCommodityType() + "}";
    }
}
