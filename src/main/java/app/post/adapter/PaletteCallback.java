package app.post.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import com.drabevel.ganeshmandi.R;

/**
 * Colors the view-images button from the palette of the loaded goods photo.
 */
public final class PaletteCallback implements v3.f_2<Bitmap> {
    public final PostAdapterV2.PostViewHolder holder;
    public final Context context;

    public PaletteCallback(PostAdapterV2.PostViewHolder holder, Context context) {
        this.holder   = holder;
        this.context  = context;
    }

    @Override
    public final void m(Object resource) {
        Bitmap bitmap           = (Bitmap) resource;
        h1.b_2 palette          = new h1.b_2.b_3(bitmap).a();
        h1.b_2.d_2 swatch       = palette.c();

        if (swatch != null) {
            holder.viewImagesButton.setBackgroundColor(swatch.d);
            swatch.a();
            holder.viewImagesButton.setTextColor(swatch.g);
            swatch.a();
            holder.viewImagesButton.setStrokeColor(ColorStateList.valueOf(swatch.g));
        }
        else {
            swatch = PostAdapterV2.PostViewHolder.pickTopBidder(holder, palette);

            if (swatch != null) {
                holder.viewImagesButton.setBackgroundColor(swatch.d);
                swatch.a();
                holder.viewImagesButton.setTextColor(swatch.g);
                swatch.a();
                holder.viewImagesButton.setStrokeColor(ColorStateList.valueOf(swatch.g));
            }
            else {
                holder.viewImagesButton.setBackgroundColor(z.a_2.d_2.a(context, R.color.white));
                holder.viewImagesButton.setTextColor(z.a_2.d_2.a(context, R.color.grey));
            }
        }
    }

    @Override
    public final void c(f3.r_2 error) {
    }
}
