// Stand-in for Google Mobile Ads' ad configuration.
package ads.component;

public final class Config {
}
