// Stand-in for the Google Mobile Ads Dagger component interface that MobileAdsComponent implements.
package ads.component;

public abstract class AdsComponentBase {
    public abstract SignalsComponent signalsComponent();

    public abstract RendererComponent rendererComponent();

    public abstract Loader provideLoader();

    public abstract Config provideConfig();

    public abstract Session createSession(BannerRequest banner, SessionCallback sessionCallback);

    public abstract Clock provideClock();
}
