// Stand-in for Google Mobile Ads' Dagger session subcomponent: the root and ads components with the banner request and
// the callback it was made for.
package ads.component;

public final class SessionComponent extends Session {
    public final RootComponent rootComponent;
    public final AdsComponentBase adsComponent;
    public final BannerRequest banner;
    public final SessionCallback sessionCallback;

    public SessionComponent(RootComponent rootComponent, AdsComponentBase adsComponent, BannerRequest banner,
            SessionCallback sessionCallback) {
        this.rootComponent = rootComponent;
        this.adsComponent = adsComponent;
        this.banner = banner;
        this.sessionCallback = sessionCallback;
    }
}
