// Stand-in for protobuf-lite's GeneratedMessageLite (the copy shaded into Firebase Auth). dispatch(n) is
// dynamicMethod with the MethodToInvoke ordinal + 1: 4 a new mutable instance, 5 a new builder, 6 the default instance.
// Parsing wire bytes is not part of the stand-in.
package auth;

import com.google.protobuf.ByteString;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage implements SerializableMessage {
    private static final Map<Class, ProtoMessage> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object dispatch(int method);

    protected static void registerDefaultInstance(Class type, ProtoMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    protected static ProtoMessage parseMessage(ProtoMessage defaultInstance, ByteString data, ExtensionLookup extensionRegistry) {
        throw new UnsupportedOperationException("protobuf parsing is not part of the stand-in");
    }

    protected final ProtoBuilder createBuilder() {
        return (ProtoBuilder) dispatch(5);
    }
}
