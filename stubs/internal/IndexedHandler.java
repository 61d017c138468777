// Stand-in for an R8-merged lambda class of the ads SDK; the int selects which lambda it is.
package internal;

public final class IndexedHandler {
    public final int index;

    public IndexedHandler(int index) {
        this.index = index;
    }
}
