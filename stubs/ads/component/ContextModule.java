// Stand-in for a Google Mobile Ads Dagger module handed to MobileAdsComponent (the ad context).
package ads.component;

public final class ContextModule {
}
