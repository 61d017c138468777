/*
 * Extension support for message types. It looks up registered extensions in a registry and counts
 * a message as extendable only when it is an ExtendableProtoMessage.
 */
package auth;

public final class MessageHandler extends ExtensionSupport {
    @Override
    public final ExtensionFields getExtensions(Object messageOrBuilder) {
        ExtendableProtoMessage message = (ExtendableProtoMessage) messageOrBuilder;
        ExtensionFields extensions = message.extensions;
        throw null;
    }

    @Override
    public final ExtensionFields getMutableExtensions(Object messageOrBuilder) {
        ExtendableProtoMessage message = (ExtendableProtoMessage) messageOrBuilder;
        throw null;
    }

    @Override
    public final Object findExtensionByNumber(ExtensionLookup extensionRegistry, SerializableMessage defaultInstance, int number) {
        // The registry map is keyed by the pair of the containing message's default instance and
        // the field number. A number registered for one message type is therefore not found when
        // it is looked up under another.
        return (RegisteredExtension) extensionRegistry.extensions.get(new ExtensionKey(defaultInstance, number));
    }

    @Override
    public final Object parseExtension() {
        throw null;
    }

    @Override
    public final void makeImmutable(Object messageOrBuilder) {
        ExtendableProtoMessage message = (ExtendableProtoMessage) messageOrBuilder;
        ExtensionFields extensions = message.extensions;
        throw null;
    }

    @Override
    public final void serializeExtension() {
        throw null;
    }

    @Override
    public final void parseMessageSetItem() {
        throw null;
    }

    @Override
    public final boolean hasExtensions(SerializableMessage message) {
        // Decided by type alone, so an ExtendableProtoMessage with no extensions set still counts.
        return message instanceof ExtendableProtoMessage;
    }
}
