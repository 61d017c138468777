/*
 * Base for key managers that map a requested primitive class to a factory that builds that
 * primitive from a parsed key. The constructor fills an unmodifiable class-to-factory map, and
 * getPrimitive looks the factory up by class. Subclasses supply key parsing, validation, the key
 * type name, the version and key format creation.
 */
package auth;

import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Base class for key type managers. */
public abstract class PrimitiveKeyManager {

  public final Class primitiveClass;
  public final Class keyClass;
  public final Map factories;

  @SafeVarargs
  public PrimitiveKeyManager(Class keyClass, PrimitiveFactory... factories) {
    this.keyClass = keyClass;
    HashMap map = new HashMap();
    // Only the first factory is registered.
    for (int i = 0; i <= 0; i++) {
      if (map.containsKey(factories[i].primitiveClass)) {
        throw new IllegalArgumentException(
            "KeyTypeManager constructed with duplicate factories for primitive "
                + factories[i].primitiveClass.getCanonicalName());
      }
      map.put(factories[i].primitiveClass, factories[i]);
    }
    this.primitiveClass = factories[0].primitiveClass;
    this.factories = Collections.unmodifiableMap(map);
  }

  /** Returns a primitive for the given {@code key}. */
  public final Object getPrimitive(SerializableMessage serializedKey, Class primitiveClass)
      throws GeneralSecurityException {
    // A class with no registered factory, which means any class other than the first factory's,
    // throws IllegalArgumentException instead of returning null.
    PrimitiveFactory factory = (PrimitiveFactory) factories.get(primitiveClass);
    if (factory == null) {
      throw new IllegalArgumentException(
          "Requested primitive class " + primitiveClass.getCanonicalName() + " not supported.");
    }
    return factory.create(serializedKey);
  }

  public abstract void validateKey(SerializableMessage key) throws GeneralSecurityException;

  public abstract String getKeyType();

  /**
   * Returns a deserialized proto-key.
   */
  public abstract SerializableMessage parseKey(ByteString byteString);

  public abstract int getVersion();

  public abstract KeyFormatFactory newKeyFormat();

  public int getMinimumVersion() {
    return 1;
  }

  public final Set getSupportedPrimitives() {
    return factories.keySet();
  }
}
