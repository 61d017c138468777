// Stand-in for protobuf-lite's GeneratedMessageLite.GeneratedExtension (an entry of the extension registry).
package auth;

public final class RegisteredExtension {
}
