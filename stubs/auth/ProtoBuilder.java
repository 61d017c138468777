// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (the copy shaded into Firebase Auth): it edits a mutable
// instance made from the default one.
package auth;

public abstract class ProtoBuilder {
    protected ProtoMessage instance;

    protected ProtoBuilder(ProtoMessage defaultInstance) {
        this.instance = (ProtoMessage) defaultInstance.dispatch(4);
    }

    // The instance is never shared (there is no build()), so it can always be written in place.
    protected final void copyOnWrite() {
    }
}
