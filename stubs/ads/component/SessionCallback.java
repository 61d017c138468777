// Stand-in for Google Mobile Ads' callback of an ad session.
package ads.component;

public final class SessionCallback {
}
