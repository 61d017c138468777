// Stand-in for the builder of the ads SDK's client event message jn, under R8's name dn (p = set its cache event).
package ads.component;

public final class dn extends e52 {
    public dn() {
        super(new jn());
    }

    public void p(bn cacheEvent) {
        ((jn) z).cacheEvent = (cn) cacheEvent.j();
    }
}
