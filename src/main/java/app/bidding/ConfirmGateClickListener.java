package app.bidding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.tasks.CheckBox2;

public final class ConfirmGateClickListener implements View.OnClickListener {
    public final CheckBox2 firstCheck;
    public final MaterialButton button;
    public final CheckBox2 secondCheck;
    public final CheckBox2 thirdCheck;

    public ConfirmGateClickListener(CheckBox2 firstCheck, MaterialButton button,
                                    CheckBox2 secondCheck, CheckBox2 thirdCheck) {
        this.firstCheck = firstCheck;
        this.button = button;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;
    }

    @Override
    public final void onClick(View v) {
        button.setEnabled(!firstCheck.isChecked() ? false : 
                secondCheck.isChecked() && thirdCheck.isChecked());
    }
}
