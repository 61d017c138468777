package dealargs;

import android.os.Bundle;

/**
 * A deal's arguments, as my deals and the push message's deep link put them: orderType (2 buy deal, 3 sell deal),
 * orderId (the orders document) and order (the Order as JSON).
 */
public final class ScreenArgs {
    private final Bundle bundle;

    private ScreenArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    public static ScreenArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ScreenArgs.class.getClassLoader());
        for (String key : new String[]{"orderType", "orderId", "order"}) {
            if (!bundle.containsKey(key)) {
                throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
            }
        }
        return new ScreenArgs(bundle);
    }

    public String getOrderId() {
        return bundle.getString("orderId");
    }

    public String getOrderJson() {
        return bundle.getString("order");
    }

    public int getType() {
        return bundle.getInt("orderType");
    }
}
