// Stand-in for Google Mobile Ads' ad loader.
package ads.component;

public final class Loader {
}
