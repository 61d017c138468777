/*
 * Handles taps on the spot market toolbar menu. The settings item navigates to settings only while
 * the current destination is the spot market. The display item builds a bottom sheet whose radio
 * buttons and dismiss listener act on the fragment's own state. The fragment's loading flag blocks
 * a second sheet, and the built sheet is stored on the fragment.
 */
package callback;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.trade.ui.MarketsLiveDismissListener;
import app.trade.ui.MarketsLiveRevertModeClickListener;
import app.trade.ui.MarketsLiveSelectModeClickListener;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The spot market toolbar's menu handler (the spot market passes selector 8). Its settings item opens settings; its
 * display item opens the display-preference sheet: all markets (41) or the ten nearest postal codes (42), optionally
 * remembered in the user's businessmen document when the sheet closes.
 */
public final class FragmentActionListener implements Toolbar.OnMenuItemClickListener {
    public final MarketsLiveFragment fragment;

    /**
     * The selector argument is accepted but not stored; only the fragment is kept.
     */
    public FragmentActionListener(MarketsLiveFragment fragment, int selector) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.app_bar_setting) {
            // The destination check stops a second tap, or one arriving after navigation started,
            // from navigating again from a screen that is no longer the spot market. The null
            // checks cover a missing controller or destination.
            if (fragment.navController != null && fragment.navController.getCurrentDestination() != null
                    && fragment.navController.getCurrentDestination().id == R.id.marketsLiveFragment) {
                fragment.navController.navigate(R.id.action_marketsLiveFragment_to_settingFragment, new Bundle(), null);
            }
            // Returns true even when no navigation happened, so the tap still counts as handled.
            return true;
        }
        // Any other item is left to other handlers by returning false.
        if (item.getItemId() != R.id.app_bar_display_preference) {
            return false;
        }
        // While loading is set, further taps are consumed and do nothing. The flag is set before
        // the sheet is built, and this method never clears it.
        if (fragment.loading) {
            return true;
        }
        fragment.loading = true;
        final BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
        sheet.setContentView(R.layout.bottom_sheet_spot_market_display);
        final TextView label = sheet.findViewById(R.id.textView_spot_market_display_label);
        final RadioButton allMarkets = sheet.findViewById(R.id.radioButton_all_markets);
        final RadioButton nearestMarkets = sheet.findViewById(R.id.radioButton_nearest_markets);
        final MaterialCheckBox remember = sheet.findViewById(R.id.checkBox_remember_display_preference);
        label.setText(fragment.localizedContext.getResources().getString(R.string.spot_market_display_preference));
        allMarkets.setText(fragment.localizedContext.getResources().getString(R.string.spot_market_all_markets));
        nearestMarkets.setText(fragment.localizedContext.getResources().getString(R.string.spot_market_nearest_markets));
        remember.setText(fragment.localizedContext.getResources().getString(R.string.spot_market_remember_choice));
        // Exactly one button starts checked. A value of 42 checks the nearest markets; any other
        // value, including 41, checks all markets.
        allMarkets.setChecked(fragment.displayPreference != 42);
        nearestMarkets.setChecked(fragment.displayPreference == 42);
        allMarkets.setOnClickListener(new MarketsLiveRevertModeClickListener(fragment, allMarkets));
        nearestMarkets.setOnClickListener(new MarketsLiveSelectModeClickListener(fragment, nearestMarkets));
        sheet.setOnDismissListener(new MarketsLiveDismissListener(fragment, remember));
        fragment.bottomSheet = sheet;
        sheet.show();
        return true;
    }
}
