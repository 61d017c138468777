package navargs;

import android.os.Bundle;

/**
 * My deals' arguments, under the keys the directions write (TradersToDealsDirections, TradeFragmentDirections):
 * orderType (2 buy, 3 sell, 4 as the chips stand; read as the trade type), tradeId (one bid's deals), traderId (the
 * other side; read as the user id) and traderName (read as the subtitle). My activities passes none: the defaults hold.
 */
public final class DealsFragmentArgs {
    private final Bundle bundle;

    private DealsFragmentArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    public static DealsFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(DealsFragmentArgs.class.getClassLoader());
        return new DealsFragmentArgs(bundle);
    }

    public int getTradeType() {
        return bundle.getInt("orderType", 4);
    }

    public String getTradeId() {
        return bundle.getString("tradeId");
    }

    public String getUserId() {
        return bundle.getString("traderId");
    }

    public String getSubtitle() {
        return bundle.getString("traderName");
    }
}
