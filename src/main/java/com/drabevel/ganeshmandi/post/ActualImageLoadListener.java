package com.drabevel.ganeshmandi.post;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;

import com.drabevel.ganeshmandi.R;

import f3.r_2;

import h1.b_2;

import v3.f_2;

import z.a_2;

public final class ActualImageLoadListener implements f_2<Bitmap> {
  public final MarketPlacePostFragment.PostSnapshotListener callback;

  public ActualImageLoadListener(MarketPlacePostFragment.PostSnapshotListener callback) {
    this.callback = callback;
  }

  @Override
  public final void m(Bitmap bitmap) {
    final b_2 palette = new b_2.b_3(bitmap).a();
    final b_2.d_2 swatch = palette.c();
    if (swatch != null) {
      // Colour the button from the swatch picked from the image
      callback.fragment.binding.actionButton.setBackgroundColor(swatch.d);
      swatch.a();
      callback.fragment.binding.actionButton.setTextColor(swatch.g);
      swatch.a();
      callback.fragment.binding.actionButton.setStrokeColor(ColorStateList.valueOf(swatch.g));
    } else {
      final b_2.d_2 fallbackSwatch = MarketPlacePostFragment.highestBid(callback.fragment, palette);
      if (fallbackSwatch != null) {
        callback.fragment.binding.actionButton.setBackgroundColor(fallbackSwatch.d);
        fallbackSwatch.a();
        callback.fragment.binding.actionButton.setTextColor(fallbackSwatch.g);
        fallbackSwatch.a();
        callback.fragment.binding.actionButton.setStrokeColor(ColorStateList.valueOf(fallbackSwatch.g));
      } else {
        // No usable swatch: plain white button with grey text
        callback.fragment.binding.actionButton.setBackgroundColor(a_2.d_2.a(callback.fragment.localizedContext, R.color.white));
        callback.fragment.binding.actionButton.setTextColor(a_2.d_2.a(callback.fragment.localizedContext, R.color.grey));
      }
    }
  }

  @Override
  public final void c(r_2 error) {}
}
