/*
 * Once photoUrl has been saved, switches the profile header from initials to the photo and loads
 * the image from Firebase Storage with Glide. It then ends the busy state by marking the fragment
 * idle and hiding the progress bar.
 */
package app.settingui.listeners;

import android.view.View;

import com.drabevel.ganeshmandi.util.GlideApp;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.android.gms.tasks.OnSuccessListener;

public final class PhotoUrlSuccessListener implements OnSuccessListener {
    public final PhotoUploadListener parent;
    public final String photoUrl;

    public PhotoUrlSuccessListener(PhotoUploadListener parent, String photoUrl) {
        this.parent = parent;
        this.photoUrl = photoUrl;
    }

    @Override
    public final void onSuccess(Object o) {
        Void v = (Void) o;
        this.parent.fragment.profilePhotoView.setVisibility(View.VISIBLE);
        this.parent.fragment.profileInitialsView.setVisibility(View.GONE);
        StorageReference imageRequest = FirebaseStorage.getInstance().fromUrl(photoUrl);
        // Glide needs an attached fragment's context. When the fragment is detached, the image
        // load is skipped, but the flags and views below are still reset.
        if (this.parent.fragment.getContext() != null) {
            GlideApp
                .with(this.parent.fragment.requireContext())
                .load(imageRequest)
                .applyTransformation()
                .applyOptions()
                .into(this.parent.fragment.profilePhotoView);
        }
        this.parent.fragment.isIdle = true;
        this.parent.fragment.progressBar.setVisibility(View.GONE);

        this.parent.fragment.profileInitialsView.setVisibility(View.GONE);
        this.parent.fragment.profilePhotoView.setVisibility(View.VISIBLE);
        // The add icon is replaced by the edit icon, because a photo now exists.
        this.parent.fragment.addProfilePhotoIcon.setVisibility(View.GONE);
        this.parent.fragment.editProfilePhotoIcon.setVisibility(View.VISIBLE);
    }
}
