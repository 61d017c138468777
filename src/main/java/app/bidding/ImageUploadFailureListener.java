/*
 * Runs when a commodity image upload fails. It tells the user with a snackbar, then deletes the
 * local image file given to the constructor.
 */
package app.bidding;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.post.NewPostFragment;

import java.io.File;
import java.util.Objects;

public final class ImageUploadFailureListener implements OnFailureListener {

    public final NewPostFragment fragment;
    public final File imageFile;

    public ImageUploadFailureListener(NewPostFragment fragment, File imageFile) {
        this.fragment = fragment;
        this.imageFile = imageFile;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        NewPostFragment fragment = this.fragment;
        File imageFile = this.imageFile;
        Objects.requireNonNull(fragment);

        // requireView throws once the fragment has no view. In that case the message is skipped
        // quietly, and the file is still deleted.
        try {
            Snackbar.make(
                    fragment.requireView(),
                    fragment.localizedContext.getResources().getString(R.string.sorry_unable_to_add_your_commodity_images),
                    Snackbar.LENGTH_SHORT
            ).show();
        } catch (Exception ignored) {
        }

        // A file that is already gone is left alone, and delete's return value is not checked.
        if (imageFile.exists()) {
            imageFile.delete();
        }
    }
}
