// Stand-in for protobuf-lite's FieldSet (the extension values of an extendable message).
package auth;

public final class ExtensionFields {
}
