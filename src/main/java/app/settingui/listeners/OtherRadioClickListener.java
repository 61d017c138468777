/*
 * When the radio for users other than farmers and traders is checked and the stored professionType
 * is 11, 12 or -1, this writes 13 to srivalliBusinessType in the user's Firestore document. There
 * is no confirmation dialog. On completion it sets professionType to 13 and shows the matching
 * profession label.
 */
package app.settingui.listeners;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.m_2;

import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.setting.SettingFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class OtherRadioClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final RadioButton radio;

    public OtherRadioClickListener(SettingFragment fragment, RadioButton otherRadio) {
        this.fragment = fragment;
        this.radio = otherRadio;
    }

    @Override
    public final void onClick(View v) {
        // The tap is skipped when the fragment has no context.
        if (this.fragment.getContext() == null ) return;
        // A tap while 13 is already stored makes no write.
        if ((this.radio.isChecked()) && (this.fragment.professionType == 11 || this.fragment.professionType == 12 || this.fragment.professionType == -1)) {
            // Only this one field of the document keyed by the session uid is updated; the other
            // fields are left as they are.
            FirebaseProvider
                    .getFirestore()
                    .collection("businessmen")
                    .document(fragment.userSession.getUid())
                    .update("srivalliBusinessType", 13)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public final void onComplete(Task<Void> task) {
                            fragment.professionType = 13;
                            MaterialTextView materialTextView = fragment.professionPreferenceName;
                            m_2.j(fragment.localizedContext, R.string.other_than_farmers_traders, materialTextView);
                        }
                    });
        }
    }
}
