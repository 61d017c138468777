// Stand-in for Google Mobile Ads' AdListener (the banner's load callbacks); the default does nothing, as in the SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
