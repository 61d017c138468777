// Stand-in for the APK signature verifier's "no signature found".
package internal;

public final class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
