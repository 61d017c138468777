// Stand-in for a Google Mobile Ads Dagger module handed to MobileAdsComponent (the request bundle).
package ads.component;

public final class BundleSource {
}
