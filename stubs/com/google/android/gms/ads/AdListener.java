package com.google.android.gms.ads;

// Stand-in for Google Mobile Ads' AdListener (the banner's load callbacks); the default does nothing, as in the SDK.
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
