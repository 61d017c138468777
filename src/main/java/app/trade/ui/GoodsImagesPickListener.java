/*
 * Takes the files chosen in the image picker. For each file it wraps the path as a file URI in a
 * new ImageModel and passes it to GoodsActualImagesFragment.uploadImage with the fragment's buyId
 * and sellId. The progress bar is made visible before the loop and hidden after it, and
 * navigationEnabled is set back to true at the end.
 */
package app.trade.ui;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.trade.GoodsActualImagesFragment;

import album.Action;
import album.AlbumFile;

import java.io.File;
import java.util.ArrayList;

/**
 * Callback to handle image pick action in image picker.
 */
public final class GoodsImagesPickListener implements Action<ArrayList<AlbumFile>> {
    public final GoodsActualImagesFragment fragment;

    public GoodsImagesPickListener(GoodsActualImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(ArrayList<AlbumFile> r) {
        fragment.progressBar.setVisibility(View.VISIBLE);
        // An empty list uploads nothing but still hides the progress bar and re-enables
        // navigation.
        for (int i = 0; i < r.size(); i++) {
            Log.d("GoodsActualImagesFragments", "onAction: uri " + Uri.fromFile(new File(r.get(i).path)));
            ImageModel imageModel = new ImageModel();
            imageModel.setImageUrl(Uri.fromFile(new File(r.get(i).path)));

            GoodsActualImagesFragment.uploadImage(fragment, imageModel, fragment.buyId, fragment.sellId);
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.navigationEnabled = true;
    }
}
