// Stand-in for the Tink key-parameters proto message that KeyMessage holds, in Firebase Auth.
package auth;

public final class KeyParams {
    private static final KeyParams DEFAULT_INSTANCE = new KeyParams();

    public static KeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
