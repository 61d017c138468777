// Stand-in for Google Mobile Ads' AdRequest (a banner request with no targeting); also called w4.e_2 (its Builder w4.e_2.a_2),
// ads.AdRequest and adrequests.AdRequest.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
