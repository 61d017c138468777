// Stand-in for the Tink key-data proto message that KeyMessage holds, in Firebase Auth.
package auth;

public final class KeyMaterial {
    private static final KeyMaterial DEFAULT_INSTANCE = new KeyMaterial();

    public static KeyMaterial getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
