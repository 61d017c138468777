/*
 * Shows the stored images of one sell as a live Firestore-backed list and keeps the owning images
 * screen in step with it. Each data change caps the shared selected-image count at seven, toggles
 * the empty-state text and decides whether the attach menu item shows. Binding loads each image
 * path through Glide. Tapping a row opens the full-image screen with that path, and the delete
 * button removes the row's Firestore document, which the live query then drops from the list. The
 * host field must be set, as an ActualGoodsImageClickListener, before data arrives, because every
 * callback casts it.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.DocumentSnapshot;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.GoodsActualImagesFragment;
import com.drabevel.ganeshmandi.util.GlideRequests;

import app.trade.ui.ActualGoodsImageClickListener;

import java.util.HashMap;

import com.google.firebase.storage.StorageReference;

/**
 * RecyclerView adapter that shows actual images of a good.
 */
public class ActualGoodsImageAdapter extends FirestoreRecyclerAdapter<ImageModel, ActualGoodsImageAdapter.ImageViewHolder> {

    /**
     * Read when a holder is built, to hide the delete icon, and again on each delete tap, so the
     * tap check follows the current value even for holders built earlier.
     */
    public boolean deleteEnabled;
    /**
     * Declared as the empty GoodsImagesHost type but cast to ActualGoodsImageClickListener
     * wherever it is used. Any other implementation throws ClassCastException, and a null host
     * throws on the first data change.
     */
    public GoodsImagesHost host;

    public ActualGoodsImageAdapter(@NonNull FirestoreRecyclerOptions<ImageModel> options, boolean deleteEnable) {
        super(options);
        deleteEnabled = deleteEnable;
    }

    @Override
    public final void onDataChanged() {
        // Example: twelve documents store 7 and hide both the empty text and the attach item.
        // Three documents store 3 and may show the attach item.
        int itemCount = getItemCount();
        ActualGoodsImageClickListener imagesHost = (ActualGoodsImageClickListener) host;
        // The image count is capped at seven
        if (itemCount > 7) {
            // selectedImageCount is static, so every GoodsActualImagesFragment instance shares it.
            GoodsActualImagesFragment.selectedImageCount = 7;
        } else {
            GoodsActualImagesFragment.selectedImageCount = itemCount;
        }
        if (itemCount > 0) {
            imagesHost.fragment.noDataView.setVisibility(View.GONE);
        } else {
            imagesHost.fragment.noDataView.setVisibility(View.VISIBLE);
            GoodsActualImagesFragment fragment = imagesHost.fragment;
            // The string comes from the fragment's localizedContext resources rather than from an
            // item view's context.
            fragment.noDataView.setText(fragment.localizedContext.getResources().getString(R.string.nothing_to_show));
        }
        // Attaching is offered only below seven images, for an open sell with nothing traded yet
        if (getItemCount() >= 7) {
            ((ActualGoodsImageClickListener) host).fragment.toolbar.getMenu()
                    .findItem(R.id.app_bar_goods_actual_image_attach).setVisible(false);
        } else {
            ActualGoodsImageClickListener fragmentHost = (ActualGoodsImageClickListener) host;
            Sell sell = fragmentHost.fragment.sell;
            // Both status 1 and a traded quantity of exactly 0.0 are required. With a null sell or
            // any other state, the item keeps whatever visibility it last had.
            if (sell != null && sell.getStatus() == 1 && fragmentHost.fragment.sell.getTradedQuantity() == 0.0) {
                fragmentHost.fragment.toolbar.getMenu()
                        .findItem(R.id.app_bar_goods_actual_image_attach).setVisible(true);
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull ImageViewHolder holder, int position, @NonNull ImageModel model) {
        Context context = holder.itemView.getContext();
        if (model == null || model.getImage() == null || context == null) {
            return;
        }
        // Converts the stored path to a StorageReference for Glide. A model with no image path is
        // skipped above, so a recycled view keeps its previous picture.
        StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(model.getImage());
        ((GlideRequests) Glide.with(context))
                .j()
                .load(imageRequest)
                .N(new PaletteTarget(holder))
                .c()
                .into(holder.photoView);
    }

    @NonNull
    @Override
    public final ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actual_good_image, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Class that contains view and other relevant widget references of single image among the list of images
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photoView, deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.imageview_actual_good_image);
            deleteButton = itemView.findViewById(R.id.imageview_delete_actual_good_image);
            // Checked once per holder, so a later change to deleteEnabled does not show or hide
            // icons on holders that already exist.
            if (!deleteEnabled) {
                deleteButton.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsImagesHost imagesHost = host;
                    // The document is read at tap time from the holder's current binding position,
                    // not from the model bound earlier.
                    DocumentSnapshot snapshot = getSnapshots().getSnapshot(getBindingAdapterPosition());
                    ActualGoodsImageClickListener fragmentHost = (ActualGoodsImageClickListener) imagesHost;
                    if (snapshot != null) {
                        GoodsActualImagesFragment fragment = fragmentHost.fragment;
                        String image = snapshot.toObject(ImageModel.class).getImage();
                        if (image != null) {
                            NavController navController = fragment.navController;
                            // Navigates only while the images screen is the current destination,
                            // so a repeat tap after the full-image screen has opened does nothing.
                            if (navController != null && navController.getCurrentDestination() != null
                                    && fragment.navController.getCurrentDestination().getId() == R.id.goodsActualImagesFragment) {
                                NavController controller = fragment.navController;
                                HashMap<String, Object> arguments = new HashMap<>();
                                arguments.put("imagePath", image);
                                Bundle bundle = new Bundle();
                                if (arguments.containsKey("imagePath")) {
                                    bundle.putString("imagePath", (String) arguments.get("imagePath"));
                                }
                                controller.navigate(R.id.action_goodsActualImagesFragment_to_actualGoodImageFragment, bundle, null);
                            }
                        }
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    if (deleteEnabled && position != RecyclerView.NO_POSITION) {
                        // Deletes only the Firestore document. The live query then removes the
                        // row, and onDataChanged recomputes the count and the menu.
                        getSnapshots().getSnapshot(position).getReference().delete();
                    }
                }
            });

        }
    }

    /**
     * Marker type for the host field. The adapter uses the host only through the
     * ActualGoodsImageClickListener cast.
     */
    public interface GoodsImagesHost {
    }
}
