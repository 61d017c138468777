// Stand-in for Google Mobile Ads' banner AdView: it shows no ad; each load is answered as the SDK answers an
// empty inventory, with onAdFailedToLoad and the no-fill code. a(AdRequest) is the short name of loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final AdListener adListener = new AdListener() {
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "Ad failed to load : " + AdRequest.ERROR_CODE_NO_FILL);
        adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
    }

    public void a(AdRequest request) {
        loadAd(request);
    }
}
