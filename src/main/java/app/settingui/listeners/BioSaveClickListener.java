/*
 * Saves the text from a bottom sheet's bio field to the signed-in user's document in the Firestore
 * "businessmen" collection, and shows it in the fragment once the write succeeds. A tap disables
 * the save button, checks the length and then starts an asynchronous update. The completion
 * callback, or the early return for text that is too long, restores the fragment's shared state:
 * isBusy is cleared, the bio edit view and save button are enabled, the sheet is dismissed and
 * made cancelable, and the progress bar is hidden.
 */
package app.settingui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.w0_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.setting.SettingFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import common.TextUtils2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class BioSaveClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final Button button;
    public final EditText bioField;
    public final BottomSheetDialog sheet;

    public BioSaveClickListener(SettingFragment fragment, Button btnSave, EditText bioField, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.button = btnSave;
        this.bioField = bioField;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // Disabled first so that repeated taps cannot start a second write while one is pending;
        // both exit paths below enable it again.
        this.button.setEnabled(false);
        String bio = w0_2.j(bioField);
        // The limit is checked on the trimmed text, but the untrimmed string is what gets stored.
        // For example, 175 letters plus 10 trailing spaces count as 175, pass the check and are
        // saved with the spaces.
        if (bio.trim().length() > 180) {
            this.fragment.isBusy = false;
            this.fragment.bioEditView.setEnabled(true);
            this.button.setEnabled(true);
            sheet.dismiss();
            sheet.setCancelable(true);
            this.fragment.progressBar.setVisibility(View.GONE);
            return;
        }
        // Only this one field of the document keyed by the session uid is updated; the document's
        // other fields are left as they are.
        FirebaseProvider
                .getFirestore()
                .collection("businessmen")
                .document(this.fragment.userSession.getUid())
                .update("srivalliBusinessManBio", bio)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public final void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            fragment.bioText.setText(bio);
                        } else {
                            View view = fragment.requireView();
                            TextUtils2.showSnackbar(fragment.localizedContext, R.string.error, view, Snackbar.LENGTH_SHORT);
                        }
                        // This runs after success and failure alike, so the UI is restored
                        // whichever way the write ends.
                        fragment.isBusy = false;
                        fragment.bioEditView.setEnabled(true);
                        button.setEnabled(true);
                        sheet.dismiss();
                        sheet.setCancelable(true);
                        fragment.progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
