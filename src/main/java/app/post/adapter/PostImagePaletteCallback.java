/*
 * Glide listener that, once a post image bitmap is ready, builds a Palette from it and styles the
 * row's view-images button. The accent swatch sets the background, and its generated text colour
 * sets the text and stroke. Without an accent swatch, PostAdapter.PostViewHolder.pickTopBid
 * supplies one from the same palette. If neither yields a swatch, the button falls back to a white
 * background and grey text.
 */
package app.post.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import com.drabevel.ganeshmandi.R;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.GlideException;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.request.RequestListener;

public final class PostImagePaletteCallback implements RequestListener<Bitmap> {
    public final PostAdapter.PostViewHolder holder;
    public final Context context;

    public PostImagePaletteCallback(PostAdapter.PostViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onReady(Bitmap resource) {
        final Palette group = new Palette.Builder(resource).build();

        Palette.Swatch bid = group.getAccentBid();
        if (bid != null) {
            holder.viewImagesButton.setBackgroundColor(bid.color);
            bid.generateTextColors();
            holder.viewImagesButton.setTextColor(bid.textColor);
            bid.generateTextColors();
            holder.viewImagesButton.setStrokeColor(ColorStateList.valueOf(bid.textColor));
        } else {
            // Receives the same palette, so the fallback swatch still comes from this bitmap.
            bid = PostAdapter.PostViewHolder.pickTopBid(holder, group);

            if (bid != null) {
                holder.viewImagesButton.setBackgroundColor(bid.color);
                bid.generateTextColors();
                holder.viewImagesButton.setTextColor(bid.textColor);
                bid.generateTextColors();
                holder.viewImagesButton.setStrokeColor(ColorStateList.valueOf(bid.textColor));
            } else {
                // This last fallback leaves the stroke colour as it was, unlike the two swatch
                // branches.
                holder.viewImagesButton.setBackgroundColor(ContextCompat.Api23Impl.getColor(context, R.color.white));
                holder.viewImagesButton.setTextColor(ContextCompat.Api23Impl.getColor(context, R.color.grey));
            }
        }
    }

    @Override
    public void onFailed(GlideException e) {
    }
}
