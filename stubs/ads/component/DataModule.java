// Stand-in for a Google Mobile Ads Dagger module handed to MobileAdsComponent (the ad data and its configuration).
package ads.component;

public final class DataModule {
    public Config config;
}
