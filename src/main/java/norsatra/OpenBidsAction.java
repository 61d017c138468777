package norsatra;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.drabevel.ganeshmandi.R;

/**
 * Directions from the live rate (norsaTraV2Fragment) to the open bids of one commodity at one market; the same
 * arguments as the spot market's action (app.trade.ui.OpenBidsFragmentArgs2).
 */
public final class OpenBidsAction implements NavDirections {
    private final Bundle arguments = new Bundle();

    public OpenBidsAction(String goodsCd, String postalCd, String catalogueItemId,
                          String area, String district, String goodsName, int tradeType) {
        arguments.putString("goodsCd", goodsCd);
        arguments.putString("postalCd", postalCd);
        arguments.putString("catalogueItemId", catalogueItemId);
        arguments.putString("area", area);
        arguments.putString("district", district);
        arguments.putString("goodsName", goodsName);
        arguments.putInt("tradeType", tradeType);
    }

    @Override
    public int getActionId() {
        return R.id.openBidsFragment;
    }

    @Override
    public Bundle getArguments() {
        return new Bundle(arguments);
    }
}
