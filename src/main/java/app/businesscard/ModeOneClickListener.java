/*
 * Switches the card list from display preference 32 to 31 when its radio button is checked. It
 * then refetches through BusinessCardFragment.fetchBusinessMen and closes the bottom sheet. Clicks
 * while the preference is already 31 do nothing, so no duplicate fetch starts.
 */
package app.businesscard;

import android.view.View;
import android.widget.RadioButton;

import com.drabevel.ganeshmandi.business.BusinessCardFragment;

public final class ModeOneClickListener implements View.OnClickListener {

    public final BusinessCardFragment fragment;
    public final RadioButton button;

    public ModeOneClickListener(BusinessCardFragment businessCardFragment, RadioButton radioButton){
        fragment = businessCardFragment;
        button = radioButton;
    }
    @Override
    public void onClick(View v) {
        if (button.isChecked()&&fragment.displayPreference == 32) {

            button.setChecked(true);
            fragment.displayPreference = 31;
            BusinessCardFragment.fetchBusinessMen(fragment, fragment.displayPreference);
            fragment.bottomSheet.dismiss();

        }
    }

}
