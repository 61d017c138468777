package app.trade.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;

/**
 * Directions from the open bids to a new trade bid: the commodity and the market as JSON, the side (2 buy, 3 sell),
 * and no bid to modify (buyId, buy, sellId and sell are null, as NewTradeFragmentArgs requires them present).
 */
public final class OpenBidsToNewTradeDirections implements NavDirections {
    private final Bundle arguments = new Bundle();

    public OpenBidsToNewTradeDirections(String catalogueItemId, String catalogueItem, String location, int tradeType) {
        arguments.putString("catalogueItemId", catalogueItemId);
        arguments.putString("catalogueItem", catalogueItem);
        arguments.putString("location", location);
        arguments.putInt("tradeType", tradeType);
        arguments.putString("buyId", null);
        arguments.putParcelable("buy", null);
        arguments.putString("sellId", null);
        arguments.putParcelable("sell", null);
    }

    @Override
    public int getActionId() {
        return R.id.newTradeFragment;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle(arguments);
    }
}
