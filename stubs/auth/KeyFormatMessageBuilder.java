// Stand-in for the generated builder of KeyFormatMessage (protobuf-lite, in Firebase Auth).
package auth;

import shared.Logger2;

public final class KeyFormatMessageBuilder extends ProtoBuilder implements ProtoMessageOrBuilder {
    public KeyFormatMessageBuilder(Logger2 marker) {
        super(KeyFormatMessage.getDefaultInstance());
    }
}
