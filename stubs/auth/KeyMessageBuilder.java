// Stand-in for the generated builder of KeyMessage (protobuf-lite, in Firebase Auth).
package auth;

import shared.Logger2;

public final class KeyMessageBuilder extends ProtoBuilder implements ProtoMessageOrBuilder {
    public KeyMessageBuilder(Logger2 marker) {
        super(KeyMessage.getDefaultInstance());
    }
}
