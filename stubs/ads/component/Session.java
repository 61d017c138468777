// Stand-in for Google Mobile Ads' ad session (what MobileAdsComponent.createSession returns).
package ads.component;

public abstract class Session {
}
