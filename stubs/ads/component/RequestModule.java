// Stand-in for a Google Mobile Ads Dagger module handed to MobileAdsComponent (the request).
package ads.component;

public final class RequestModule {
}
