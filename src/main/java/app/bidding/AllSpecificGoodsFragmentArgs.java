/*
 * Holds the three arguments the all-specific-goods screen needs, read from a Bundle into a HashMap
 * by fromBundle. fromBundle checks goodsCd, then commodityType, then goodsName. It throws
 * IllegalArgumentException at the first missing key, or at a string argument whose value is null,
 * so a returned instance always has all three entries. The getters, equals, hashCode and toString
 * then read that map.
 */
package app.bidding;

import android.os.Bundle;

import common.TextUtils2;
import navargs.NavArgsChecker;

import java.util.HashMap;

public final class AllSpecificGoodsFragmentArgs {
    public final HashMap containerForValueMap = new HashMap<>();

    public static AllSpecificGoodsFragmentArgs fromBundle(Bundle bundle) {
        AllSpecificGoodsFragmentArgs args = new AllSpecificGoodsFragmentArgs();
        // Presence of goodsCd is checked through NavArgsChecker, while the other two keys are
        // checked with bundle.containsKey directly.
        if (!NavArgsChecker.containsKey(AllSpecificGoodsFragmentArgs.class, bundle, "goodsCd")) {
            throw new IllegalArgumentException("Required argument \"goodsCd\" is missing and does not have an android:defaultValue");
        } else {
            String goodsCd = bundle.getString("goodsCd");
            if (goodsCd == null) {
                throw new IllegalArgumentException("Argument \"goodsCd\" is marked as non-null but was passed a null value.");
            } else {
                args.containerForValueMap.put("goodsCd", goodsCd);
                if (!bundle.containsKey("commodityType")) {
                    throw new IllegalArgumentException("Required argument \"commodityType\" is missing and does not have an android:defaultValue");
                } else {
                    // getInt runs only after containsKey succeeds, so the stored value comes from
                    // the bundle rather than being a fallback default.
                    args.containerForValueMap.put("commodityType", bundle.getInt("commodityType"));
                    if (!bundle.containsKey("goodsName")) {
                        throw new IllegalArgumentException("Required argument \"goodsName\" is missing and does not have an android:defaultValue");
                    } else {
                        String goodsName = bundle.getString("goodsName");
                        if (goodsName == null) {
                            throw new IllegalArgumentException("Argument \"goodsName\" is marked as non-null but was passed a null value.");
                        } else {
                            args.containerForValueMap.put("goodsName", goodsName);
                            return args;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return TextUtils2.startBuilder("AllSpecificGoodsFragmentArgs{goodsCd=").append(this.getGoodsCd())
                .append(", commodityType=").append(this.getCommodityType())
                .append(", goodsName=").append(this.getGoodsName()).append("}").toString();
    }

    public int getCommodityType() {
        // Unboxing throws NullPointerException when the map has no commodityType entry. fromBundle
        // always sets one, but an instance made with the default constructor has none.
        return (Integer) this.containerForValueMap.get("commodityType");
    }

    public String getGoodsCd() {
        return (String) this.containerForValueMap.get("goodsCd");
    }

    public String getGoodsName() {
        return (String) this.containerForValueMap.get("goodsName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null) {
            return false;
        } else if (this.getClass() != object.getClass()) {
            return false;
        } else {
            AllSpecificGoodsFragmentArgs that = (AllSpecificGoodsFragmentArgs) object;
            if (this.containerForValueMap.containsKey("goodsCd") != that.containerForValueMap.containsKey("goodsCd")) {
                return false;
            }
            if (this.getGoodsCd() != null) {
                if (!this.getGoodsCd().equals(that.getGoodsCd())) {
                    return false;
                }
            } else if (that.getGoodsCd() != null) {
                return false;
            }

            // commodityType is compared as an unboxed int. goodsName is then compared null-safely
            // as the deciding check.
            if (this.containerForValueMap.containsKey("commodityType") != that.containerForValueMap.containsKey("commodityType")) {
                return false;
            } else if (this.getCommodityType() != that.getCommodityType()) {
                return false;
            } else if (this.containerForValueMap.containsKey("goodsName") != that.containerForValueMap.containsKey("goodsName")) {
                return false;
            } else if (this.getGoodsName() != null) {
                return this.getGoodsName().equals(that.getGoodsName());
            } else {
                return that.getGoodsName() == null;
            }
        }
    }

    @Override
    public int hashCode() {
        // Worked example: goodsCd null, commodityType 2 and goodsName null give (0 + 31) * 31 =
        // 961. Then (2 + 961) * 31 = 29853, plus 0 for goodsName.
        int result = ((this.getGoodsCd() != null ? this.getGoodsCd().hashCode() : 0) + 31) * 31;
        return (this.getCommodityType() + result) * 31 + (this.getGoodsName() != null ? this.getGoodsName().hashCode() : 0);
    }
}
