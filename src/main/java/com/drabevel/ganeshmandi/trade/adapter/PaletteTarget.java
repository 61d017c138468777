package com.drabevel.ganeshmandi.trade.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import f3.r_2;

import v3.f_2;

public final class PaletteTarget implements f_2<Bitmap> {
    public PaletteTarget(ActualGoodsImageAdapter.ImageViewHolder imageViewHolder) {
        this.imageHolder = imageViewHolder;
    }

    public final ActualGoodsImageAdapter.ImageViewHolder imageHolder;

    @Override
    public void m(Bitmap bitmap) {
        h1.b_2 palette = new h1.b_2.b_3(bitmap).a();
        h1.b_2.d_2 swatch = palette.a();
        if (swatch == null) {
            // Fall back to the swatch with the largest population
            for (h1.b_2.d_2 candidate : palette.b()) {
                if (swatch == null || candidate.e > swatch.e) {
                    swatch = candidate;
                }
            }
            if (swatch == null) {
                return;
            }
        }
        ImageView imageView = imageHolder.imageView;
        swatch.a();
        imageView.setColorFilter(swatch.h);
    }

    @Override
    public void c(@Nullable r_2 errorDrawable) {

    }
}
