// Stand-in for the builder of the ads SDK's cache event message cn, under R8's name bn. p sets the event's fixed kind,
// a constant R8 folded away, so it has nothing left to write.
package ads.component;

public final class bn extends e52 {
    public bn() {
        super(new cn());
    }

    public void p() {
    }
}
