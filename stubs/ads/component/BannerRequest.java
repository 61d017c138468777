// Stand-in for Google Mobile Ads' banner request as a Dagger session takes it.
package ads.component;

public final class BannerRequest {
}
