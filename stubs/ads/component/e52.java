// Stand-in for protobuf-lite's GeneratedMessageLite.Builder as shaded into the ads SDK, under R8's name e52
// (z = the message being built, A = whether it was built, n = copy before writing, j = build).
package ads.component;

public class e52 {
    public Object z;
    public boolean A;

    public e52(Object message) {
        this.z = message;
    }

    // The message is only handed out by j(); writing after that goes on in place, there is nothing to copy.
    public final void n() {
    }

    /**
     * Protobuf-lite copies a built message before the next write; here later writes change the
     * returned object.
     */
    public final Object j() {
        A = true;
        return z;
    }
}
