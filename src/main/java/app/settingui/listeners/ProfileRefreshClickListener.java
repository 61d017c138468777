/*
 * Removes the profile photo when tapped. It disables the button and reads a BusinessMan from the
 * DocumentSnapshot task returned by z_2.d. If a non-empty photoUrl is stored, it clears that field
 * in Firestore, then switches the header back to an initials avatar and the add-photo icon. Every
 * path enables the button and dismisses the sheet, including the early exits for a detached
 * fragment, a failed read, a null mapping or no photo to remove.
 */
package app.settingui.listeners;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.z_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.setting.SettingFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ProfileRefreshClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final Button button;
    public final BottomSheetDialog sheet;

    public ProfileRefreshClickListener(SettingFragment fragment, Button button, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.button = button;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        this.button.setEnabled(false);
        CollectionReference collectionReference = FirebaseProvider.getFirestore().collection("businessmen");
        z_2.d(this.fragment.userSession, collectionReference, 1).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public final void onComplete(Task<DocumentSnapshot> task) {
                // The fragment may have been detached while the read was pending, so its views are
                // left alone and only the button and the sheet are reset.
                if (fragment.getContext() == null) {
                    button.setEnabled(true);
                    sheet.dismiss();
                    return;
                }
                if (task.isSuccessful()) {
                    BusinessMan businessMan = task.getResult().toObject(BusinessMan.class);
                    if (businessMan != null) {
                        String photoUrl = businessMan.getPhotoUrl();
                        // A null or empty URL means there is no photo to remove, so no write is
                        // made.
                        if (photoUrl == null || photoUrl.isEmpty()) {
                            button.setEnabled(true);
                            sheet.dismiss();
                            return;
                        }
                        // The field is set to an empty string, which the check above treats as no
                        // photo.
                        FirebaseProvider.getFirestore().collection("businessmen")
                                .document(fragment.userSession.getUid())
                                .update("photoUrl", "")
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public final void onComplete(Task<Void> task) {
                                        int defaultValue = TextDrawable.DEFAULT_VALUE;
                                        // The avatar shows the first character of the name in
                                        // upper case, so "abc" gives "A". Its color is picked by
                                        // ColorGenerator.DEFAULT from the full name, so the same
                                        // name gets the same color.
                                        TextDrawable avatarDrawable = new TextDrawable.Builder()
                                                .build(String.valueOf(businessMan.getName().charAt(0)).toUpperCase(),
                                                        ColorGenerator.DEFAULT.getColor(businessMan.getName()));
                                        fragment.profileInitialsView.setImageDrawable(avatarDrawable);
                                        fragment.profilePhotoView.setVisibility(View.GONE);
                                        fragment.profileInitialsView.setVisibility(View.VISIBLE);
                                        fragment.editProfilePhotoIcon.setVisibility(View.GONE);
                                        fragment.addProfilePhotoIcon.setVisibility(View.VISIBLE);
                                        button.setEnabled(true);
                                        sheet.dismiss();
                                    }
                                });
                        // This return keeps the fallback below from dismissing the sheet before
                        // the update finishes.
                        return;
                    }
                }
                // Reached on a failed read or a null mapping.
                button.setEnabled(true);
                sheet.dismiss();
            }
        });
    }
}
