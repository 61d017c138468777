// Stand-in for Tink's PrimitiveFactory (makes one primitive class from a key message); the key managers' factories extend it.
package auth;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactory {
    public final Class primitiveClass;

    protected PrimitiveFactory(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    public abstract Object create(SerializableMessage key) throws GeneralSecurityException;
}
