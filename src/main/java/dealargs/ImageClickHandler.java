/*
 * Serves the deal screen's goods-photo adapter callbacks. When the data is ready, it shows the
 * fragment's photo list. When a photo snapshot is selected, its image is loaded with Glide from
 * the FirebaseStorage instance's fromUrl into a bare ImageView, which is the whole content of a
 * plain Dialog.
 */
package dealargs;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabevel.ganeshmandi.deal.DealFragment;
import com.drabevel.ganeshmandi.deal.adapter.ActualGoodsImageInDealAdapter;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.storage.FirebaseStorage;

/** The deal's goods photos: the list shows once it has photos; a tapped photo opens large. */
public final class ImageClickHandler implements ActualGoodsImageInDealAdapter.GoodsClickListener {
    public final DealFragment fragment;

    public ImageClickHandler(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataReady() {
        fragment.goodsImageRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGoodsSelected(DocumentSnapshot snapshot) {
        ImageModel image = snapshot.f(ImageModel.class);
        // Returns without a dialog when the model or its image is missing, or when the fragment
        // has no context, because requireContext below would throw then.
        if (image == null || image.getImage() == null || fragment.getContext() == null) {
            return;
        }
        Dialog dialog = new Dialog(fragment.requireContext());
        ImageView imageView = new ImageView(fragment.requireContext());
        dialog.setContentView(imageView);
        Glide.with(fragment.requireContext()).load(FirebaseStorage.getInstance().fromUrl(image.getImage())).into(imageView);
        dialog.show();
    }
}
