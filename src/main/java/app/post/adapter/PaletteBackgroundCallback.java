/*
 * Acts as a Glide request listener for PostAdapter rows. On a successful bitmap load, m builds a
 * Palette and tries three tiers in order: palette.c(), then PostAdapter.PostViewHolder.pickTopBid,
 * then fixed white and grey. The first non-null swatch supplies the button background from
 * swatch.d and both text and stroke colors from swatch.g. Failed loads go to c, which does
 * nothing.
 */
package app.post.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import com.drabevel.ganeshmandi.R;

/**
 * Colors the view-images button from the palette of the loaded goods photo.
 */
public final class PaletteBackgroundCallback implements com.bumptech.glide.request.RequestListener<Bitmap> {
    public final PostAdapter.PostViewHolder holder;
    public final Context context;

    public PaletteBackgroundCallback(PostAdapter.PostViewHolder holder, Context context) {
        this.holder   = holder;
        this.context  = context;
    }

    @Override
    public final void m(Bitmap resource) {
        Bitmap bitmap           = (Bitmap) resource;
        androidx.palette.graphics.Palette palette          = new androidx.palette.graphics.Palette.Builder(bitmap).a();
        androidx.palette.graphics.Palette.Swatch swatch       = palette.c();

        if (swatch != null) {
            holder.viewImagesButton.setBackgroundColor(swatch.d);
            // a() runs before each read of g; keep that order when changing these lines.
            swatch.a();
            holder.viewImagesButton.setTextColor(swatch.g);
            swatch.a();
            holder.viewImagesButton.setStrokeColor(ColorStateList.valueOf(swatch.g));
        }
        else {
            // pickTopBid is consulted only when palette.c() gives no swatch.
            swatch = PostAdapter.PostViewHolder.pickTopBid(holder, palette);

            if (swatch != null) {
                holder.viewImagesButton.setBackgroundColor(swatch.d);
                swatch.a();
                holder.viewImagesButton.setTextColor(swatch.g);
                swatch.a();
                holder.viewImagesButton.setStrokeColor(ColorStateList.valueOf(swatch.g));
            }
            else {
                // This last fallback sets only background and text, so the stroke keeps whatever
                // color it had before.
                holder.viewImagesButton.setBackgroundColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.white));
                holder.viewImagesButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.grey));
            }
        }
    }

    @Override
    public final void c(com.bumptech.glide.load.engine.GlideException error) {
    }
}
