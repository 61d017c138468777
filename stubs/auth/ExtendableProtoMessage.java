// Stand-in for protobuf-lite's GeneratedMessageLite.ExtendableMessage (the copy shaded into Firebase Auth).
package auth;

public abstract class ExtendableProtoMessage extends ProtoMessage {
    public ExtensionFields extensions = new ExtensionFields();
}
