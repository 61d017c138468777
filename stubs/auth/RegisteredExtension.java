package auth;

// Stand-in for protobuf-lite's GeneratedMessageLite.GeneratedExtension (an entry of the extension registry).
public final class RegisteredExtension {
}
