/*
 * Binds a list of image URLs into RecyclerView rows in reverse list order, so row position p shows
 * the URL at index size-1-p. Each bind resolves the URL through FirebaseStorage and loads it with
 * GlideApp as a Bitmap scaled by FitCenter. A Palette built from the loaded bitmap colours the
 * row's layout background and its counter text. The counter shows the row's one-based position
 * over the list size, and a null list yields zero rows.
 */
package app.post.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.GlideRequest;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.GlideException;
import com.drabevel.ganeshmandi.util.GlideApp;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public final class ActualGoodsImageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held exactly as passed to the constructor and may be null, which both getItemCount and
     * onBindViewHolder guard against.
     */
    public final ArrayList<String> imageUrls;

    /**
     * Looks up the background layout, image and counter views once per inflated row, so later
     * binds reuse them without searching again.
     */
    public static final class ActualGoodsImageViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;
        public final ImageView image;
        public final TextView countText;

        public ActualGoodsImageViewHolder(View itemView) {
            super(itemView);
            this.layout = itemView.findViewById(R.id.constraintLayout_actual_good_image);
            this.image = itemView.findViewById(R.id.imageview_actual_good_image);
            this.countText = itemView.findViewById(R.id.textView_actual_good_image_no);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = inflater.inflate(R.layout.item_post_demand_supply_actual_good_image, parent, false);
        return new ActualGoodsImageViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With no context, or with a null or empty list, the holder is left untouched and keeps
        // whatever a previous bind set.
        if (holder.itemView.getContext() != null && imageUrls != null && imageUrls.size() != 0) {
            final ActualGoodsImageViewHolder viewHolder = (ActualGoodsImageAdapter2.ActualGoodsImageViewHolder) holder;

            try {
                // Reverse indexing: with three URLs, position 0 loads index 2 and position 2 loads
                // index 0.
                final StorageReference request = FirebaseStorage.getInstance().requestFor(imageUrls.get(imageUrls.size() - 1 - position));
                BaseRequestOptions glideRequest = GlideApp.with(holder.itemView.getContext())
                        .asBitmap()
                        .load(request)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public void onReady(Bitmap resource) {
                                // Runs once Glide delivers the bitmap; the colour source is
                                // getMainBid first, then the most populous entry of getBids, then
                                // the fixed white and grey resources.
                                final Palette group = new Palette.Builder(resource).build();

                                Palette.Swatch bid = group.getMainBid();
                                if (bid != null) {
                                    viewHolder.layout.setBackgroundColor(bid.color);
                                    bid.generateTextColors();
                                    viewHolder.countText.setTextColor(bid.textColor);
                                } else {
                                    // Fall back to the bid with the largest population
                                    for (Palette.Swatch candidate : group.getBids()) {
                                        // The first candidate is always taken because bid starts
                                        // null here, and strict greater-than keeps the earlier
                                        // swatch when populations tie.
                                        if (bid == null || candidate.population > bid.population) {
                                            bid = candidate;
                                        }
                                    }

                                    if (bid != null) {
                                        viewHolder.layout.setBackgroundColor(bid.color);
                                        bid.generateTextColors();
                                        viewHolder.countText.setTextColor(bid.textColor);
                                    } else {
                                        viewHolder.layout.setBackgroundColor(ContextCompat.Api23Impl.getColor(holder.itemView.getContext(), R.color.white));
                                        viewHolder.countText.setTextColor(ContextCompat.Api23Impl.getColor(holder.itemView.getContext(), R.color.grey));
                                    }
                                }
                            }

                            @Override
                            public void onFailed(GlideException e) {
                            }
                        });
                // FitCenter with the default downsample strategy scales the bitmap to fit the
                // ImageView while keeping its aspect ratio.
                BaseRequestOptions scaledRequest = glideRequest.transform(DownsampleStrategy.DEFAULT, new FitCenter());
                // Scale only, without any further transformation
                scaledRequest.scaleOnly = true;
                ((GlideRequest) scaledRequest).into(viewHolder.image);
            } catch (Exception e) {
                // Any exception while building the request is only logged, so the counter text
                // below is still set.
                Log.d("ActualGoodsImageInPostAdapterV1", "onBindViewHolder: " + e.getMessage());
            }


            viewHolder.countText.setText("");

            // position + 1 is evaluated as an integer before concatenation, so position 4 of 7
            // items gives "5/7", not "41/7".
            viewHolder.countText.setText(position + 1 + "/" + imageUrls.size());
        }
    }

    @Override
    public final int getItemCount() {
        // A null list is reported as zero rows rather than failing.
        if (imageUrls != null) {
            return imageUrls.size();
        } else {
            return 0;
        }
    }

    public ActualGoodsImageAdapter2(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
