/*
 * Enables the confirm button when "yes" is chosen and disables it when "no" is chosen, matching on
 * the layout's radio ids.
 */
package com.drabevel.ganeshmandi.deal;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabevel.ganeshmandi.R;

public final class AcceptRadioChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final Button confirmButton;

    public AcceptRadioChangeListener(Button confirmButton) {
        this.confirmButton = confirmButton;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        RadioButton radioButton = radioGroup.findViewById(selectedId);
        // An id that matches neither button, such as one reported when the group is cleared,
        // leaves the button unchanged. The && keeps radioButton unread in that case.
        if (selectedId == R.id.radio_button_y) {
            if (radioButton.isChecked()) {
                confirmButton.setEnabled(true);
                return;
            }
            return;
        }
        if (selectedId == R.id.radio_button_n && radioButton.isChecked()) {
            confirmButton.setEnabled(false);
        }
    }
}
