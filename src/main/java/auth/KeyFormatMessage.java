/*
 * Message type holding an int version and a ByteString of parameters, with one default instance
 * created and registered when the class loads. The static helpers write fields directly on a given
 * instance. parseFrom and newBuilder both start from that default instance, and dispatch answers
 * the runtime's numbered requests for instances, builders and schema.
 */
package auth;

import com.google.protobuf.ByteString;

/// Message holding a version and parameter bytes.
public final class KeyFormatMessage extends ProtoMessage implements ProtoMessageOrBuilder {

    private int version_;
    /**
     * Starts as ByteString.EMPTY, so getParams returns an empty value rather than null on a fresh
     * message. setParams stores whatever it is given, without a null check.
     */
    private ByteString params_ = ByteString.EMPTY;

    // Runtime operations selected by index.
    @Override
    public final Object dispatch(int value) {
        // Shifts the index down by one. For example, 4 becomes case 3 and yields a new empty
        // message, and 6 yields the default instance. 2, and anything below 1 or above 6, yields
        // null.
        int i = value - 1;
        Object[] objects;
        switch (i) {
            case 0:
                return (byte) 1;
            case 2:
                objects = new Object[]{"", ""};
                KeyFormatMessage ChaCha20Poly1305ParamsDefaultInstance =
                        KeyFormatMessage.DEFAULT_INSTANCE;
                return new MessageSchemaInfo(ChaCha20Poly1305ParamsDefaultInstance, "", objects);
            case 3:
                return new KeyFormatMessage();
            case 4:
                return new KeyFormatMessageBuilder(null);
            case 5:
                return KeyFormatMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private static final KeyFormatMessage DEFAULT_INSTANCE;

    public static KeyFormatMessageBuilder newBuilder() {
        return (KeyFormatMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyFormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static KeyFormatMessage parseFrom(ByteString data, ExtensionLookup extensionRegistry) {
        return (KeyFormatMessage) ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void clearVersion(KeyFormatMessage keyFormatMessage) {
        keyFormatMessage.version_ = 0;
    }
    public static void setParams(KeyFormatMessage keyFormatMessage, ByteString value) {
        keyFormatMessage.params_ = value;
    }

    public final int getVersion() {
        return version_;
    }

    public final ByteString getParams() {
        return params_ ;
    }

    static {
        KeyFormatMessage KeyFormatMessageDefaultInstance = new KeyFormatMessage();
        DEFAULT_INSTANCE = KeyFormatMessageDefaultInstance;
        ProtoMessage.registerDefaultInstance(KeyFormatMessage.class, KeyFormatMessageDefaultInstance);
    }
}
