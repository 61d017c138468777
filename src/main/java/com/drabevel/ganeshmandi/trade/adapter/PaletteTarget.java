/*
 * Tints a goods photo with a colour drawn from its own bitmap. m builds an androidx Palette from
 * the bitmap and takes palette.a(), or else the candidate from palette.b() with the largest e. It
 * then applies that swatch's h as a colour filter on the holder's photoView.
 */
package com.drabevel.ganeshmandi.trade.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

public final class PaletteTarget implements RequestListener<Bitmap> {
    public PaletteTarget(ActualGoodsImageAdapter.ImageViewHolder imageViewHolder) {
        this.imageHolder = imageViewHolder;
    }

    public final ActualGoodsImageAdapter.ImageViewHolder imageHolder;

    @Override
    public void m(Bitmap bitmap) {
        androidx.palette.graphics.Palette palette = new androidx.palette.graphics.Palette.Builder(bitmap).a();
        androidx.palette.graphics.Palette.Swatch swatch = palette.a();
        if (swatch == null) {
            // Fall back to the swatch with the largest population
            for (androidx.palette.graphics.Palette.Swatch candidate : palette.b()) {
                // Strict > keeps the first of several equal candidates. An empty palette.b()
                // leaves swatch null, so the photo's filter stays unchanged.
                if (swatch == null || candidate.e > swatch.e) {
                    swatch = candidate;
                }
            }
            if (swatch == null) {
                return;
            }
        }
        ImageView imageView = imageHolder.photoView;
        swatch.a();
        imageView.setColorFilter(swatch.h);
    }

    @Override
    public void c(@Nullable GlideException errorDrawable) {

    }
}
