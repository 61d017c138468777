/*
 * Opens the profile visibility bottom sheet once the user's document has been read. If the read
 * succeeds and the document exists and maps to a BusinessMan, the listener checks the public or
 * private radio to match the stored status. It then wires both radios to write
 * srivalliBusinessManPublicStatus back to Firestore and installs dismiss and cancel listeners
 * before showing the sheet. Any other outcome shows an error snackbar instead. In both paths, the
 * fragment's isBusy flag and profileVisibilityEdit control are restored: at once on error, and
 * when the sheet closes on success.
 */
package app.settingui.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.m_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.setting.SettingFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import common.TextUtils2;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ProfileLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final SettingFragment fragment;
    public final RadioButton publicRadio;
    public final RadioButton privateRadio;
    public final BottomSheetDialog sheet;

    public ProfileLoadListener(SettingFragment fragment, RadioButton publicRadio, RadioButton privateRadio, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.publicRadio = publicRadio;
        this.privateRadio = privateRadio;
        this.sheet = sheet;
    }

    @Override
    public final void onComplete(Task<DocumentSnapshot> task) {
        // getResult is read only after isSuccessful, because a failed task has no result to read.
        if ((task.isSuccessful()) && (task.getResult().exists())) {
            BusinessMan businessman = task.getResult().toObject(BusinessMan.class);
            // toObject may still return null; that case falls through to the error path below, the
            // same as a missing document.
            if (businessman != null) {
                // If the status getter returns null, booleanValue throws and the empty catch
                // leaves both radios as they were, while the sheet still opens.
                try {
                    RadioButton statusRadio = businessman.getSrivalliBusinessManPublicStatus().booleanValue() ? this.publicRadio : this.privateRadio;
                    statusRadio.setChecked(true);
                } catch (Exception e) {

                }
                // These listeners are set on every load and replace earlier ones on the same
                // radios. Each acts only when its tapped radio ends up checked.
                publicRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (publicRadio.isChecked()) {
                            FirebaseProvider.getFirestore().collection("businessmen")
                                .document(ProfileLoadListener.this.fragment.userSession.getUid())
                                .update("srivalliBusinessManPublicStatus", true)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public final void onComplete(Task<Void> task) {
                                        // The label and advice change only after the write
                                        // succeeds; a failed write leaves them as they were.
                                        if (task.isSuccessful()) {
                                            SettingFragment fragment1 = ProfileLoadListener.this.fragment;
                                            MaterialTextView visibilityName = fragment1.profileVisibilityName;
                                            m_2.j(fragment1.localizedContext, R.string.public_profile, visibilityName);
                                            // The visibility advice is hidden for a public profile
                                            // and shown for a private one.
                                            ProfileLoadListener.this.fragment.profileVisibilityAdvice.setVisibility(View.GONE);
                                        }
                                    }
                                });
                        }
                    }
                });
                privateRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (privateRadio.isChecked()) {
                            FirebaseProvider.getFirestore().collection("businessmen")
                                .document(ProfileLoadListener.this.fragment.userSession.getUid())
                                .update("srivalliBusinessManPublicStatus", false)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public final void onComplete(Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            SettingFragment fragment1 = ProfileLoadListener.this.fragment;
                                            MaterialTextView visibilityName = fragment1.profileVisibilityName;
                                            m_2.j(fragment1.localizedContext, R.string.private_profile, visibilityName);
                                            ProfileLoadListener.this.fragment.profileVisibilityAdvice.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                        }
                    }
                });
                // Both dismiss and cancel clear isBusy and enable the edit control. A cancel is
                // also followed by a dismiss, so the reset can run twice, which is harmless.
                sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialog) {
                        ProfileLoadListener.this.fragment.isBusy = false;
                        ProfileLoadListener.this.fragment.profileVisibilityEdit.setEnabled(true);
                    }
                });
                sheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        ProfileLoadListener.this.fragment.isBusy = false;
                        ProfileLoadListener.this.fragment.profileVisibilityEdit.setEnabled(true);
                    }
                });
                // The sheet is shown only after every listener is in place; the return keeps this
                // path out of the error handling below.
                sheet.show();
                return;
            }
        }
        // Reached when the read failed, the document does not exist or it mapped to null. No sheet
        // is shown, so the state is reset here.
        View view = this.fragment.requireView();
        TextUtils2.showSnackbar(this.fragment.localizedContext, R.string.error, view, Snackbar.LENGTH_SHORT);
        fragment.isBusy = false;
        fragment.profileVisibilityEdit.setEnabled(true);
    }
}
