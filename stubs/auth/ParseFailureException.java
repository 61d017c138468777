// Stand-in for Firebase Auth's exception for a backend response string that could not be parsed.
package auth;

public final class ParseFailureException extends RuntimeException {
    public ParseFailureException(String message, Exception cause) {
        super(message, cause);
    }
}
