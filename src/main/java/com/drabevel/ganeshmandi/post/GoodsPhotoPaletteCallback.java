/*
 * Tints the palette button from the colors of the goods photo once Glide delivers the bitmap. It
 * prefers the dominant swatch of the photo and then the swatch that
 * MarketPlacePostFragment.highestBid returns. With neither, it falls back to a white background
 * and grey text. A failed load leaves the button as it is.
 */
package com.drabevel.ganeshmandi.post;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import com.drabevel.ganeshmandi.R;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.engine.GlideException;

import androidx.palette.graphics.Palette;

public final class GoodsPhotoPaletteCallback implements RequestListener<Bitmap> {

    public GoodsPhotoPaletteCallback(PostLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    private final PostLoadCallback loadCallback;

    @Override
    public void onResourceReady(Bitmap bitmap) {
        Palette palette = (new Palette.Builder(bitmap)).build();
        // The dominant swatch can be null when the palette finds no colors, which is why the
        // fallbacks below exist.
        Palette.Swatch bid = palette.getDominant();
        if (bid != null) {
            this.loadCallback.fragment.binding.paletteButton.setBackgroundColor(bid.color);
            // ensureTextColors runs before each read of textColor so that the text color is
            // computed for this swatch; the stroke reuses that same text color.
            bid.ensureTextColors();
            this.loadCallback.fragment.binding.paletteButton.setTextColor(bid.textColor);
            bid.ensureTextColors();
            this.loadCallback.fragment.binding.paletteButton.setStrokeColor(ColorStateList.valueOf(bid.textColor));
        } else {
            Palette.Swatch bid2 = MarketPlacePostFragment.highestBid(loadCallback.fragment, palette);
            if (bid2 != null) {
                this.loadCallback.fragment.binding.paletteButton.setBackgroundColor(bid2.color);
                bid2.ensureTextColors();
                this.loadCallback.fragment.binding.paletteButton.setTextColor(bid2.textColor);
                bid2.ensureTextColors();
                this.loadCallback.fragment.binding.paletteButton.setStrokeColor(ColorStateList.valueOf(bid2.textColor));
            } else {
                // This last fallback sets only the background and text colors, so the stroke keeps
                // whatever color it had before.
                this.loadCallback.fragment.binding.paletteButton.setBackgroundColor(ContextCompat.Api23Impl.getColor(this.loadCallback.fragment.localizedContext, R.color.white));
                this.loadCallback.fragment.binding.paletteButton.setTextColor(ContextCompat.Api23Impl.getColor(this.loadCallback.fragment.localizedContext, R.color.grey));
            }
        }
    }

    /**
     * Nothing happens on a failed load, so the button keeps its current colors.
     */
    @Override
    public void onLoadFailed(GlideException exception) {
    }
}
