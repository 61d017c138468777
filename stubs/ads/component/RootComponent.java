// Stand-in for Google Mobile Ads' root Dagger component: the providers MobileAdsComponent takes from it.
package ads.component;

/**
 * Holds forty-two providers as public mutable fields, each null until something assigns it, since
 * this stub has no constructor or module that wires them as the real component does.
 */
public final class RootComponent {
    public InstanceProvider adapterRegistry;
    public InstanceProvider adapters;
    public InstanceProvider appConfiguration;
    public InstanceProvider appContext;
    public InstanceProvider appLifecycle;
    public InstanceProvider appMedia;
    public InstanceProvider applicationComponent;
    public InstanceProvider componentFlags;
    public InstanceProvider componentInstance;
    public InstanceProvider componentState;
    public InstanceProvider coreSource;
    public InstanceProvider debugConfig;
    public InstanceProvider debugState;
    public InstanceProvider deviceInfo;
    public InstanceProvider deviceState;
    public InstanceProvider eventSink;
    public InstanceProvider extraModule;
    public InstanceProvider groupBinding;
    public InstanceProvider impressionStore;
    public InstanceProvider impressions;
    public InstanceProvider jsonModule;
    public InstanceProvider logging;
    public InstanceProvider mediaValue;
    public InstanceProvider moduleSet;
    public InstanceProvider preferences;
    public InstanceProvider privacyConsent;
    public InstanceProvider recursiveResults;
    public InstanceProvider rendererSettings;
    public InstanceProvider requestState;
    public InstanceProvider resultCache;
    public InstanceProvider resultStore;
    public InstanceProvider resultWebViews;
    public InstanceProvider sharedSource;
    public InstanceProvider signalGenerators;
    public InstanceProvider systemDependencies;
    public InstanceProvider threadModule;
    public InstanceProvider threadPool;
    public InstanceProvider urlOpeners;
    public InstanceProvider useCookies;
    public InstanceProvider viewContext;
    public InstanceProvider webActivityResults;
    public InstanceProvider webViewModule;
}
