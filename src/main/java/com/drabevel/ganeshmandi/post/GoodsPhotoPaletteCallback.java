package com.drabevel.ganeshmandi.post;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import com.drabevel.ganeshmandi.R;

import colors.ColorResources;

import imagecallbacks.ImageResultListener;

import imageerrors.ImageLoadException;

import palette.ColorPalette;

public final class GoodsPhotoPaletteCallback implements ImageResultListener<Bitmap> {

    public GoodsPhotoPaletteCallback(PostLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    private final PostLoadCallback loadCallback;

    @Override
    public void onResourceReady(Bitmap bitmap) {
        ColorPalette palette = (new ColorPalette.Builder(bitmap)).build();
        ColorPalette.Bid bid = palette.getDominant();
        if (bid != null) {
            this.loadCallback.fragment.binding.paletteButton.setBackgroundColor(bid.color);
            bid.ensureTextColors();
            this.loadCallback.fragment.binding.paletteButton.setTextColor(bid.textColor);
            bid.ensureTextColors();
            this.loadCallback.fragment.binding.paletteButton.setStrokeColor(ColorStateList.valueOf(bid.textColor));
        } else {
            ColorPalette.Bid bid2 = MarketPlacePostFragment.highestBid(loadCallback.fragment, palette);
            if (bid2 != null) {
                this.loadCallback.fragment.binding.paletteButton.setBackgroundColor(bid2.color);
                bid2.ensureTextColors();
                this.loadCallback.fragment.binding.paletteButton.setTextColor(bid2.textColor);
                bid2.ensureTextColors();
                this.loadCallback.fragment.binding.paletteButton.setStrokeColor(ColorStateList.valueOf(bid2.textColor));
            } else {
                this.loadCallback.fragment.binding.paletteButton.setBackgroundColor(ColorResources.ColorCompat.getColor(this.loadCallback.fragment.localizedContext, R.color.white));
                this.loadCallback.fragment.binding.paletteButton.setTextColor(ColorResources.ColorCompat.getColor(this.loadCallback.fragment.localizedContext, R.color.grey));
            }
        }
    }

    @Override
    public void onLoadFailed(ImageLoadException exception) {
    }
}
