// Stand-in for an ads SDK R8-merged lambda placed under androidx.lifecycle.r_2 (kind 7: the request handler's success step).
package androidx.lifecycle;

public final class r_2 {
    public final Object target;
    public final int kind;

    public r_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
