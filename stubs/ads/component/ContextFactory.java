// Stand-in for Google Mobile Ads' Dagger factory of the ad context (clock = the module's clock binding).
// The ads SDK is not rebuilt: the factory keeps its module and provides nothing.
package ads.component;

public final class ContextFactory implements InstanceProvider {
    public final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    public static Clock clock(ContextModule module) {
        return new Clock();
    }

    @Override
    public Object get() {
        return null;
    }
}
