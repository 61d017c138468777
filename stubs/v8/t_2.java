// Stand-in for a Play services memoizing supplier under R8's name v8.t_2: the delegate's value, made once.
package v8;

public final class t_2 implements w_2 {
    private final w_2 delegate;
    private boolean made;
    private Object value;

    public t_2(w_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object zza_3() {
        if (!made) {
            value = delegate.zza_3();
            made = true;
        }
        return value;
    }
}
