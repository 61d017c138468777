// Stand-in for protobuf-lite's ExtensionSchema (the copy shaded into Firebase Auth): what MessageHandler implements.
package auth;

public abstract class ExtensionSupport {
    public abstract ExtensionFields getExtensions(Object messageOrBuilder);

    public abstract ExtensionFields getMutableExtensions(Object messageOrBuilder);

    public abstract Object findExtensionByNumber(ExtensionLookup extensionRegistry, SerializableMessage defaultInstance, int number);

    /**
     * Unlike protobuf-lite's ExtensionSchema, these parse and serialize methods take no arguments,
     * with no reader or writer.
     */
    public abstract Object parseExtension();

    public abstract void makeImmutable(Object messageOrBuilder);

    public abstract void serializeExtension();

    public abstract void parseMessageSetItem();

    public abstract boolean hasExtensions(SerializableMessage message);
}
