// Stand-in for Google Mobile Ads' MobileAds: initialize has nothing to start and reports completion at once.
// u(...) is its short name (j9.b_2.u); also called ads.AdsInitializer, mobileads.AdsInitializer,
// adsinit.MobileAdsInitializer and adsetup.CompletionHelper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void u(Context context, OnInitializationCompleteListener listener) {
        initialize(context, listener);
    }
}
