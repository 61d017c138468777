// Stand-in for the ads SDK's R8-merged future callback under R8's name c51 (kind 1: a cache hit of the component).
// The result is kept.
package ads.component;

public final class c51 implements FutureCallback {
    public final vj0 components;
    public final int kind;
    public Object result;
    public Throwable failure;

    public c51(vj0 components, int kind) {
        this.components = components;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        this.result = result;
    }

    @Override
    public void onFailure(Throwable failure) {
        this.failure = failure;
    }
}
