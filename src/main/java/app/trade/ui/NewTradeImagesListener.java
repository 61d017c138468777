/*
 * Handles a picked list of album entries for the new trade screen. Each entry becomes a selected
 * ImageModel and joins the fragment's shared selectedImages list, up to the seven-photo cap. The
 * callback writes straight into the fragment's list, adapter and buttons, so it must run while the
 * fragment's view exists.
 */
package app.trade.ui;

import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

import java.io.File;
import java.util.ArrayList;

public final class NewTradeImagesListener implements album.Action {
    public final NewTradeFragment fragment;

    public NewTradeImagesListener(NewTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object result) {
        // The incoming value must be an ArrayList whose elements are album.AlbumFile; anything
        // else fails with ClassCastException.
        ArrayList files = (ArrayList) result;
        fragment.goodsImageList.setVisibility(View.VISIBLE);
        for (int i = 0; i < files.size(); i++) {
            // The string read from each entry serves both as the model's image and, through
            // Uri.fromFile, as its URI.
            String path = ((album.AlbumFile) files.get(i)).y;
            Uri uri = Uri.fromFile(new File(path));
            ImageModel model = new ImageModel();
            model.setImage(path);
            model.setImageUrl(uri);
            model.setSelected(true);
            // At most seven photos; the add button hides once the limit is reached
            if (fragment.selectedImages.size() < 7) {
                fragment.selectedImages.add(model);
                fragment.goodsImageAdapter.notifyDataSetChanged();
                // Checked after each add, so the button hides as soon as the seventh photo lands,
                // even in the middle of the loop.
                if (fragment.selectedImages.size() == 7) {
                    fragment.addImageButton.setVisibility(View.GONE);
                }
            } else {
                // Runs once for every extra entry. For example, with 5 already selected and 4
                // picked, two are added, the button hides, and two snackbars are shown.
                View view = fragment.requireView();
                Snackbar snackbar = Snackbar.make(view,
                        fragment.context.getString(R.string.validation_max_no_of_actual_commodity_photographs),
                        Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(fragment.tradeButton);
                snackbar.show();
            }
        }
        // Runs after the loop whether or not any photo was added.
        fragment.addImageButton.setEnabled(true);
    }
}
