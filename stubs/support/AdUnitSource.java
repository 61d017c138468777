// Stand-in for a Google Mobile Ads Dagger module handed to MobileAdsComponent (the ad unit).
package support;

public final class AdUnitSource {
}
