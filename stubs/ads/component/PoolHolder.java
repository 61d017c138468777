// Stand-in for an R8-merged lambda class of the ads SDK; the int selects which lambda it is. As one of the SDK's static
// Dagger providers (AppUtils.EXECUTOR_THREE, EXECUTOR_FIVE) it provides nothing: the SDK is not rebuilt.
package ads.component;

public final class PoolHolder implements InstanceProvider {
    public final int index;

    public PoolHolder(int index) {
        this.index = index;
    }

    @Override
    public Object get() {
        return null;
    }
}
