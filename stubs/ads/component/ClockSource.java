// Stand-in for a Google Mobile Ads Dagger module handed to MobileAdsComponent (the clock).
package ads.component;

public final class ClockSource {
}
