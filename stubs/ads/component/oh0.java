// Stand-in for the ads SDK's reported client event under R8's name oh0 (the event and its kind).
package ads.component;

public final class oh0 {
    public final jn event;
    public final int kind;

    public oh0(jn event, int kind) {
        this.event = event;
        this.kind = kind;
    }
}
