// Stand-in for protobuf-lite's MessageLiteOrBuilder (the copy shaded into Firebase Auth).
package auth;

public interface ProtoMessageOrBuilder {
}
