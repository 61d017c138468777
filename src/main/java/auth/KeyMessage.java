/*
 * Message type combining a version with nested KeyParams and KeyMaterial, with a default instance
 * built and registered in the static block when the class loads. Builders and parsing start from
 * that default instance, and the static setters write directly on a given instance. The getters
 * never return null: for unset fields they fall back to the nested types' default instances.
 */
package auth;

import com.google.protobuf.ByteString;

import java.util.Objects;

public final class KeyMessage extends ProtoMessage implements ProtoMessageOrBuilder {
  private int version_;
  private KeyParams params_;
  private KeyMaterial keyData_;

  static {
    KeyMessage defaultInstance = new KeyMessage();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessage.registerDefaultInstance(KeyMessage.class, defaultInstance);
  }

  // Runtime operations selected by index.
  @Override
  public final Object dispatch(int method) {
    // Same numbering as KeyFormatMessage: 1 gives the byte 1, 3 the schema info, 4 a new empty
    // message, 5 a new builder and 6 the default instance. 2 and any other value give null.
    int methodToInvoke = method - 1;
    switch (methodToInvoke) {
      case 0:
        return (byte) 1;
      case 2:
      {
        Object[] objects = {
            "",
            "",
            "",
        };
        KeyMessage defaultInstance = DEFAULT_INSTANCE;
        return new MessageSchemaInfo(defaultInstance, "", objects);
      }
      case 3: {
          KeyMessage msg = new KeyMessage();
          return msg;
        }
      case 4:
        return new KeyMessageBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  private static final KeyMessage DEFAULT_INSTANCE;

  public static void setVersion(KeyMessage instance, int value) {
    instance.version_ = value;
  }

  public static void setParams(KeyMessage instance, KeyParams value) {
    instance.params_ = value;
  }

  public static void setKeyData(KeyMessage instance, KeyMaterial value) {
    // Unlike setParams, a null key data value is rejected here with a NullPointerException.
    Objects.requireNonNull(value);
    instance.keyData_ = value;
  }

  public static KeyMessageBuilder newBuilder() {
    return (KeyMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static KeyMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static KeyMessage parseFrom(ByteString data, ExtensionLookup extensionRegistry) {
    return (KeyMessage) ProtoMessage.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public final int getVersion() {
      return version_;
  }
  public final KeyParams getParams() {
      KeyParams result = params_;
    return result == null ? KeyParams.getDefaultInstance(): result;
  }
  public final KeyMaterial getKeyData() {
    KeyMaterial result = keyData_;
    return result == null ? KeyMaterial.getDefaultInstance(): result;
  }
}
