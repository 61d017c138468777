/*
 * Handles taps on the trader radio button of the profession setting. When the trader option is
 * checked and the stored professionType is 11, 13 or -1, it asks for confirmation in an alert
 * dialog. Confirming writes 12 to srivalliBusinessType in the user's Firestore document and, on
 * success, updates professionType and the profession label. Declining or cancelling re-checks the
 * radio that matches the stored type, so the shown selection stays in step with what is saved. The
 * fragment's professionType is state shared with the farmer and other listeners, which read and
 * write it the same way.
 */
package app.settingui.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.m_2;

import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.setting.SettingFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TraderRadioClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final RadioButton traderRadio;
    public final RadioButton farmerRadio;
    public final RadioButton otherRadio;

    public TraderRadioClickListener(SettingFragment fragment, RadioButton traderRadio, RadioButton farmerRadio, RadioButton otherRadio) {
        this.fragment = fragment;
        this.traderRadio = traderRadio;
        this.farmerRadio = farmerRadio;
        this.otherRadio = otherRadio;
    }

    @Override
    public final void onClick(View v) {
        // A detached fragment has no context to build the dialog with, so the tap is ignored.
        if (this.fragment.getContext() == null ) return;
        // If professionType is already 12, this check fails, so tapping the option that is already
        // selected opens no dialog.
        if ((this.traderRadio.isChecked())
                && (this.fragment.professionType == 11 || this.fragment.professionType == 13 || this.fragment.professionType == -1)) {
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.getContext(), 0);
            String str = this.fragment.localizedContext.getResources().getString(R.string.confirm);
            // Title and message are set directly on the builder's params, using strings from
            // localizedContext rather than from the fragment's own resources.
            alertDialogBuilder.params.title = str;
            String str2 = this.fragment.localizedContext.getResources().getString(R.string.trader_confirmation_text);
            alertDialogBuilder.params.message = str2;
            alertDialogBuilder
                    .setPositiveButton(this.fragment.localizedContext.getResources().getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // The write starts only after the user confirms. Until it
                                    // completes, the radio shows trader while professionType still
                                    // holds the earlier value.
                                    FirebaseProvider
                                            .getFirestore()
                                            .collection("businessmen")
                                            .document(fragment.userSession.getUid())
                                            .update("srivalliBusinessType", 12)
                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public final void onComplete(Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        // The local type and the label change only when the
                                                        // update succeeds.
                                                        fragment.professionType = 12;
                                                        MaterialTextView materialTextView = fragment.professionPreferenceName;
                                                        m_2.j(fragment.localizedContext, R.string.supplier_trader, materialTextView);
                                                    }
                                                }
                                            });
                                }
                            });
            alertDialogBuilder.setNegativeButton(this.fragment.localizedContext.getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // When -1 is stored, neither branch matches, so the trader radio stays
                            // checked.
                            if (fragment.professionType == 11) {
                                farmerRadio.setChecked(true);
                            } else if (fragment.professionType == 13) {
                                otherRadio.setChecked(true);
                            }
                        }
                    });
            // Cancelling, by the back button or a tap outside the dialog, restores the selection
            // the same way the No button does.
            alertDialogBuilder.params.onCancelListener =
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            if (fragment.professionType == 11) {
                                farmerRadio.setChecked(true);
                            } else if (fragment.professionType == 13) {
                                otherRadio.setChecked(true);
                            }
                        }
                    };
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.show();
            TextView positiveButton = alertDialog.r(-1);
            TextView negativeButton = alertDialog.r(-2);
            // Colors are applied only after show(), once the dialog has been created.
            positiveButton.setTextColor(this.fragment.getResources().getColor(R.color.black));
            negativeButton.setTextColor(this.fragment.getResources().getColor(R.color.black));
        }
    }
}
