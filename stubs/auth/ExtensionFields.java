package auth;

// Stand-in for protobuf-lite's FieldSet (the extension values of an extendable message).
public final class ExtensionFields {
}
