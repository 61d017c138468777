// Stand-in for protobuf-lite's MessageLite (the copy shaded into Firebase Auth).
package auth;

public interface SerializableMessage {
}
