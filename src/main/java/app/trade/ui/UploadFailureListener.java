/*
 * Reacts to a failure passed to a(). It shows a snackbar with the localized "unable to add your
 * commodity images" text, or logs the exception's message if the snackbar cannot be made. It then
 * deletes the local file given to the constructor, if that file still exists.
 */
package app.trade.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.GoodsActualImagesFragment;

import java.io.File;

public final class UploadFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final GoodsActualImagesFragment fragment;
    public final File file;

    public UploadFailureListener(GoodsActualImagesFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void a(@NonNull Exception e) {
        // requireView throws when the fragment has no view. Catching that keeps the file cleanup
        // below reachable.
        try {
                Snackbar.make(fragment.requireView(),
                        fragment.localizedContext.getResources()
                                .getString(R.string.sorry_unable_to_add_your_commodity_images),
                        Snackbar.LENGTH_SHORT).show();

            } catch (Exception exception) {
                Log.d("GoodsActualImagesFragments", "uploadGoodsImage: "+ exception.getMessage());
            }
            // Cleanup runs whether or not the message was shown, and the exists check skips files
            // that are already gone.
            if (file.exists()) {
                file.delete();
            }
    }
}
