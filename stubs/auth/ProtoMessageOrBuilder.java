package auth;

// Stand-in for protobuf-lite's MessageLiteOrBuilder (the copy shaded into Firebase Auth).
public interface ProtoMessageOrBuilder {
}
