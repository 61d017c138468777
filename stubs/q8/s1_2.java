// Stand-in for a Play services pair of a provided value and a memoized supplier under R8's name q8.s1_2.
package q8;

import v8.t_2;

public final class s1_2 {
    public final x_2 value;
    public final t_2 supplier;

    public s1_2(x_2 value, t_2 supplier) {
        this.value = value;
        this.supplier = supplier;
    }
}
