/*
 * Handles two toolbar menu items of PostFragment. The settings item navigates away and hides the
 * bottom navigation. The display item builds and shows a bottom sheet with two radio buttons and a
 * remember box. The sheet's texts come from the fragment's localized context, its radios start
 * from demandSupplyPostPreference, and its click and dismiss listeners come from the bidding
 * package; the fragment's busy flag keeps a second sheet from opening.
 */
package app.menu;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.bidding.PostDismissSavePreferenceListener;
import app.bidding.RadioCheckClickListener;
import app.bidding.RadioCheckClickListener2;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.post.PostFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The market toolbar's menu: its settings item opens settings; its display item opens the display-preference sheet
 * (postTypeSheet): all India (31) or the posts of the ten nearest postal codes (32), remembered in the user's
 * businessmen document when the box is ticked as the sheet closes.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final PostFragment fragment;

    public MenuItemClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.app_bar_setting) {
            // Navigates only from postFragment, so a repeated tap after the move, when that action
            // no longer applies, is consumed without effect.
            if (fragment.navController != null && fragment.navController.getCurrentDestination() != null
                    && fragment.navController.getCurrentDestination().id == R.id.postFragment) {
                fragment.navController.navigate(R.id.action_postFragment_to_settingFragment, new Bundle(), null);
                fragment.bottomNavigation.setVisibility(View.GONE);
            }
            return true;
        }
        if (item.getItemId() != R.id.app_bar_display_preference) {
            // Returning false lets other handlers take items this listener does not know.
            return false;
        }
        // Set before the sheet is built and not cleared in this method, so taps while it is set
        // are consumed without opening a second sheet.
        if (fragment.busy) {
            return true;
        }
        fragment.busy = true;
        final BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
        sheet.setContentView(R.layout.bottom_sheet_post_display);
        final TextView label = sheet.findViewById(R.id.textView_post_display_label);
        final RadioButton allIndia = sheet.findViewById(R.id.radioButton_all_india);
        final RadioButton nearby = sheet.findViewById(R.id.radioButton_nearby);
        final MaterialCheckBox remember = sheet.findViewById(R.id.checkBox_remember_display_preference);
        label.setText(fragment.localizedContext.getResources().getString(R.string.post_display_preference));
        allIndia.setText(fragment.localizedContext.getResources().getString(R.string.post_display_all_india));
        nearby.setText(fragment.localizedContext.getResources().getString(R.string.post_display_nearby));
        remember.setText(fragment.localizedContext.getResources().getString(R.string.post_display_remember));
        // Any value other than 32 selects all India, for example 0 or 31.
        allIndia.setChecked(fragment.demandSupplyPostPreference != 32);
        nearby.setChecked(fragment.demandSupplyPostPreference == 32);
        allIndia.setOnClickListener(new RadioCheckClickListener2(fragment, allIndia));
        nearby.setOnClickListener(new RadioCheckClickListener(fragment, nearby));
        sheet.setOnDismissListener(new PostDismissSavePreferenceListener(fragment, remember));
        // Kept on the fragment so its other code can reach the open sheet.
        fragment.postTypeSheet = sheet;
        sheet.show();
        return true;
    }
}
