// Stand-in for an ads SDK R8-merged lambda placed under e.o_2 (kind 6: the request handler's failure step).
package e;

public final class o_2 {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
