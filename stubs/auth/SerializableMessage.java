package auth;

// Stand-in for protobuf-lite's MessageLite (the copy shaded into Firebase Auth).
public interface SerializableMessage {
}
