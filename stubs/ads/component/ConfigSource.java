// Stand-in for a Google Mobile Ads Dagger module handed to MobileAdsComponent (the configuration).
package ads.component;

public final class ConfigSource {
}
