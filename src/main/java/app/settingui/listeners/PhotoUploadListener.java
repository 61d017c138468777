/*
 * Handles the step of a profile photo change that follows a successful file upload. The local copy
 * is deleted, and the uploaded file's URL is written to the user's photoUrl field. The outcome of
 * that write goes to PhotoUrlSuccessListener or UploadFailureListener, which reach the fragment
 * through this object.
 */
package app.settingui.listeners;

import com.drabevel.ganeshmandi.setting.SettingFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.io.File;

import com.google.firebase.storage.UploadTask;
import com.google.android.gms.tasks.OnSuccessListener;

public final class PhotoUploadListener implements OnSuccessListener {
    public final SettingFragment fragment;
    public final File file;

    public PhotoUploadListener(SettingFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void onSuccess(Object o) {
        UploadTask.TaskSnapshot snapshot = (UploadTask.TaskSnapshot) o;
        if (file.exists()) file.delete();
        String photoUrl = snapshot.getUrl().toString();
        FirebaseProvider
            .getFirestore()
            .collection("businessmen")
            .document(this.fragment.userSession.getUid())
            .update("photoUrl", photoUrl)
            .addOnSuccessListener(new PhotoUrlSuccessListener(this, photoUrl))
            .addOnFailureListener(new UploadFailureListener(this));
    }
}
