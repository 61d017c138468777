/*
 * Switches the card list from display preference 31 to 32 when its radio button is checked. It
 * then refetches through BusinessCardFragment.fetchBusinessMen and closes the bottom sheet. Clicks
 * while the preference is already 32 do nothing, so no duplicate fetch starts.
 */
package app.businesscard;

import android.view.View;
import android.widget.RadioButton;

import com.drabevel.ganeshmandi.business.BusinessCardFragment;

public final class ModeTwoClickListener implements View.OnClickListener {
    public final BusinessCardFragment fragment;
    public final RadioButton button;

    public ModeTwoClickListener(BusinessCardFragment businessCardFragment, RadioButton radioButton) {
        fragment = businessCardFragment;
        button = radioButton;
    }

    @Override
    public void onClick(View v) {
        if (button.isChecked()&&fragment.displayPreference == 31) {

            button.setChecked(true);
            fragment.displayPreference = 32;
            BusinessCardFragment.fetchBusinessMen(fragment, fragment.displayPreference);
            fragment.bottomSheet.dismiss();
        }
    }

}
