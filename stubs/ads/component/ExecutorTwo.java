// Stand-in for an R8-merged lambda class of the ads SDK; the int selects which lambda it is.
package ads.component;

public final class ExecutorTwo implements InstanceProvider {
    public final int index;

    public ExecutorTwo(int index) {
        this.index = index;
    }

    // As one of the ads SDK's static Dagger providers (AppUtils.EXECUTOR_FOUR in MobileAdsComponent): the SDK is not rebuilt, it provides nothing.
    @Override
    public Object get() {
        return null;
    }
}
