// Stand-in for Play services' Suppliers under R8's name v8.v_2 (a = memoize).
package v8;

public final class v_2 {
    public static t_2 a(w_2 delegate) {
        return new t_2(delegate);
    }
}
