// Stand-in for an R8-merged lambda class of the ads SDK; the int selects which lambda it is.
package ads.component;

public final class PoolHolderTwo {
    public final int index;

    public PoolHolderTwo(int index) {
        this.index = index;
    }
}
