// Stand-in for the ads SDK's AdSizeParcel: the size an ad request asks for (the first of the given sizes).
package client;

import android.content.Context;

import ads.BannerSize;

public final class AdSizeInfo {
    public final boolean fluid;
    public final int width;
    public final int height;

    public AdSizeInfo(Context context, BannerSize[] sizes) {
        this.fluid = sizes[0] == BannerSize.FLUID;
        this.width = sizes[0].width;
        this.height = sizes[0].height;
    }
}
