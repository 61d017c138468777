// Stand-in for protobuf-lite's ExtensionRegistryLite.ObjectIntPair: the key of a registered extension.
package auth;

public final class ExtensionKey {
    private final SerializableMessage message;
    private final int number;

    public ExtensionKey(SerializableMessage message, int number) {
        this.message = message;
        this.number = number;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(message) * 65535 + number;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExtensionKey && ((ExtensionKey) other).message == message && ((ExtensionKey) other).number == number;
    }
}
