package toolbar;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.businesscard.DisplayPreferenceDismissListener;
import app.businesscard.ModeOneClickListener;
import app.businesscard.ModeTwoClickListener;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.business.BusinessCardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The business cards' toolbar menu handler (the business cards pass selector 7): its settings item opens settings; its
 * display item opens the display-preference sheet: traders near my trade location (31) or all India (32), remembered in
 * my businessmen document if ticked.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    public final Fragment fragment;

    public ToolbarMenuListener(Fragment fragment, int selector) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.app_bar_display_preference) {
            // The display item assumes the host is a BusinessCardFragment, or the cast throws.
            return showDisplayPreference((BusinessCardFragment) fragment);
        }
        // Other items return false, leaving them to other handlers.
        if (item.getItemId() != R.id.app_bar_setting) {
            return false;
        }
        final NavController navController = Navigation.findNavController(fragment.requireView());
        // Navigate only from the business-card screen, so a late second tap cannot fire an action
        // the new destination lacks.
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().id == R.id.buisenessCardFragment) {
            navController.navigate(R.id.action_buisenessCardFragment_to_settingFragment, new Bundle(), null);
        }
        return true;
    }

    private static boolean showDisplayPreference(BusinessCardFragment cards) {
        // While loading is set, the item is consumed but does nothing. This prevents a second
        // sheet from opening.
        if (cards.loading) {
            return true;
        }
        cards.loading = true;
        final BottomSheetDialog sheet = new BottomSheetDialog(cards.requireContext());
        sheet.setContentView(R.layout.bottom_sheet_business_card_display);
        final TextView label = sheet.findViewById(R.id.textView_business_card_display_label);
        final RadioButton nearby = sheet.findViewById(R.id.radioButton_nearby);
        final RadioButton allIndia = sheet.findViewById(R.id.radioButton_all_india);
        final MaterialCheckBox remember = sheet.findViewById(R.id.checkBox_remember_display_preference);
        label.setText(cards.context.getResources().getString(R.string.business_card_display_preference));
        nearby.setText(cards.context.getResources().getString(R.string.business_card_display_nearby));
        allIndia.setText(cards.context.getResources().getString(R.string.business_card_display_all_india));
        remember.setText(cards.context.getResources().getString(R.string.business_card_display_remember));
        // Any preference other than 31 ticks all India, including an unset one.
        nearby.setChecked(cards.displayPreference == 31);
        allIndia.setChecked(cards.displayPreference != 31);
        nearby.setOnClickListener(new ModeOneClickListener(cards, nearby));
        allIndia.setOnClickListener(new ModeTwoClickListener(cards, allIndia));
        sheet.setOnDismissListener(new DisplayPreferenceDismissListener(cards, remember));
        // The open sheet is kept on the fragment.
        cards.bottomSheet = sheet;
        sheet.show();
        return true;
    }
}
