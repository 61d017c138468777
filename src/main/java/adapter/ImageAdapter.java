/*
 * Shows a list of picked photos in reverse order and reports taps on each row's delete mark.
 * onBindViewHolder reads index size minus position minus one, so row 0 shows the last list entry.
 * The click handler passes the row position unchanged to whichever listener is set, preferring
 * deleteListener over removeCallback. A listener that needs the list entry works out the same
 * mirrored index.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.ImageModel;

import java.util.ArrayList;

/**
 * The photos picked for a new sell, newest first, each with a delete mark. A delete tells the listener the
 * position on screen; the list itself belongs to the screen.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    /**
     * The caller's own list, not a copy; binding and getItemCount read it live, so a change made
     * by the screen shows once the adapter is notified.
     */
    public final ArrayList<ImageModel> images;
    public DeleteListener deleteListener;
    // The same listener as the new-post screen sets it (images.ImageAdapter.RemoveListener there).
    public RemoveListener removeCallback;

    public ImageAdapter(ArrayList<ImageModel> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actual_good_image_v1, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Mirrored index: with three photos, position 0 binds images[2] and position 2 binds
        // images[0].
        ImageModel model = images.get(images.size() - position - 1);
        Glide.with(holder.itemView.getContext()).load(model.getImageUrl()).into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.imageview_actual_good_image);
            itemView.findViewById(R.id.imageview_delete_actual_good_image).setOnClickListener(v -> {
                // NO_POSITION means the row is being removed or is not yet laid out. The tap is
                // then dropped, as it also is when neither listener is set.
                int position = getBindingAdapterPosition();
                final DeleteListener listener = deleteListener != null ? deleteListener : removeCallback;
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onItemDeleted(position);
                }
            });
        }
    }

    public interface DeleteListener {
        void onItemDeleted(int position);

        void onCleared();
    }

    // DeleteListener under the new-post screen's names.
    public interface RemoveListener extends DeleteListener {
        void onImageRemoved(int position);

        void onRemoveCancelled();

        /**
         * These defaults route the base calls to the new names, so an implementer supplies only
         * onImageRemoved and onRemoveCancelled.
         */
        @Override
        default void onItemDeleted(int position) {
            onImageRemoved(position);
        }

        @Override
        default void onCleared() {
            onRemoveCancelled();
        }
    }
}
