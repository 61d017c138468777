// Stand-in for an R8-merged lambda class of the ads SDK; the int selects which lambda it is. As one of the SDK's static
// Dagger providers (AppUtils.POOL_THREE, POOL_SIX) it provides nothing: the SDK is not rebuilt.
package ads.component;

public final class PoolHolderThree implements InstanceProvider {
    public final int index;

    public PoolHolderThree(int index) {
        this.index = index;
    }

    @Override
    public Object get() {
        return null;
    }
}
