package app.trade.ui;

import android.os.Bundle;

/**
 * The open bids screen's arguments, as the spot market (OpenBidsFragmentArgs2) and the live rate (norsatra.OpenBidsAction)
 * put them: goodsCd, postalCd, catalogueItemId (the goods document), area, district, goodsName and tradeType (2 buy, 3 sell).
 */
public final class OpenBidsFragmentArgs {
    private final Bundle bundle;

    private OpenBidsFragmentArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    public static OpenBidsFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(OpenBidsFragmentArgs.class.getClassLoader());
        for (String key : new String[]{"goodsCd", "postalCd", "catalogueItemId", "area", "district", "goodsName", "tradeType"}) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
        }
        return new OpenBidsFragmentArgs(bundle);
    }

    public String getGoodsCode() {
        return bundle.getString("goodsCd");
    }

    public String getPostalCode() {
        return bundle.getString("postalCd");
    }

    public String getTradeCategory() {
        return bundle.getString("catalogueItemId");
    }

    public String getLocation() {
        return bundle.getString("area");
    }

    public String getState() {
        return bundle.getString("district");
    }

    public String getTitle() {
        return bundle.getString("goodsName");
    }

    public int getTradeMode() {
        return bundle.getInt("tradeType");
    }
}
