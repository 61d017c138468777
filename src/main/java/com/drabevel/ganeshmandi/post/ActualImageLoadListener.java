/*
 * Glide listener that colours the fragment's action button from a palette built from the loaded
 * bitmap. It first tries the swatch from palette.c(), then the one
 * MarketPlacePostFragment.highestBid returns for the same palette. If both are null, it uses a
 * white background with grey text.
 */
package com.drabevel.ganeshmandi.post;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import com.drabevel.ganeshmandi.R;

import com.bumptech.glide.load.engine.GlideException;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.RequestListener;

import androidx.core.content.ContextCompat;

public final class ActualImageLoadListener implements RequestListener<Bitmap> {
  public final PostLoadCallback callback;

  public ActualImageLoadListener(PostLoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void m(Bitmap bitmap) {
    final Palette palette = new Palette.Builder(bitmap).a();
    final Palette.Swatch swatch = palette.c();
    if (swatch != null) {
      // Colour the button from the swatch picked from the image
      callback.fragment.binding.actionButton.setBackgroundColor(swatch.d);
      swatch.a();
      callback.fragment.binding.actionButton.setTextColor(swatch.g);
      swatch.a();
      callback.fragment.binding.actionButton.setStrokeColor(ColorStateList.valueOf(swatch.g));
    } else {
      // Runs only when the first swatch is null, and receives the whole palette rather than one
      // swatch.
      final Palette.Swatch fallbackSwatch = MarketPlacePostFragment.highestBid(callback.fragment, palette);
      if (fallbackSwatch != null) {
        callback.fragment.binding.actionButton.setBackgroundColor(fallbackSwatch.d);
        fallbackSwatch.a();
        callback.fragment.binding.actionButton.setTextColor(fallbackSwatch.g);
        fallbackSwatch.a();
        callback.fragment.binding.actionButton.setStrokeColor(ColorStateList.valueOf(fallbackSwatch.g));
      } else {
        // No usable swatch: plain white button with grey text
        callback.fragment.binding.actionButton.setBackgroundColor(ContextCompat.Api23Impl.a(callback.fragment.localizedContext, R.color.white));
        callback.fragment.binding.actionButton.setTextColor(ContextCompat.Api23Impl.a(callback.fragment.localizedContext, R.color.grey));
      }
    }
  }

  /**
   * A failed load does nothing, so the button keeps whatever colours it already had.
   */
  @Override
  public final void c(GlideException error) {}
}
