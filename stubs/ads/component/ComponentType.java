// Stand-in for the Google Mobile Ads enum that keys MobileAdsComponent's component providers.
package ads.component;

public enum ComponentType {
    SIGNALS,
    RENDERER,
}
