package result;

import android.net.Uri;
import android.view.View;

import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.post.NewPostFragment;

import java.io.File;
import java.util.ArrayList;

import album.Action;
import album.AlbumFile;

/**
 * The photos picked in the gallery for a new supply post: they join the screen's list (at most seven, the add button
 * hides at seven) and the add button takes clicks again.
 */
public final class FragmentResultCallback implements Action {
    public final NewPostFragment fragment;

    public FragmentResultCallback(NewPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object result) {
        for (Object picked : (ArrayList) result) {
            if (fragment.imageList.size() < 7) {
                ImageModel model = new ImageModel();
                model.setImage(((AlbumFile) picked).path);
                model.setImageUrl(Uri.fromFile(new File(((AlbumFile) picked).path)));
                fragment.imageList.add(model);
            }
        }
        fragment.imageAdapter.notifyDataSetChanged();
        if (fragment.imageList.size() >= 7) {
            fragment.binding.actualGoodImageButton.setVisibility(View.GONE);
        }
        fragment.binding.actualGoodImageButton.setEnabled(true);
    }
}
