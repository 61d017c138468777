// Stand-in for one of Google Mobile Ads' Dagger factories (R8-merged: a trailing int, where given, picks the binding),
// as MobileAdsComponent wires them. The ads SDK is not rebuilt: the factory keeps its dependencies and provides nothing.
package ads.component;

public final class ThirdPartyFactory implements InstanceProvider {
    public final Object[] dependencies;

    public ThirdPartyFactory(Object... dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        return null;
    }
}
