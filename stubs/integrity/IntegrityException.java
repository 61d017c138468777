// Stand-in for Play Integrity's IntegrityServiceException: an error code (-2 no service, -9 service error,
// -13 bad nonce, -100 binder failure) and its cause.
package integrity;

public final class IntegrityException extends Exception {
    public final int errorCode;

    public IntegrityException(int errorCode, Throwable cause) {
        super("Integrity API error (" + errorCode + ")", cause);
        this.errorCode = errorCode;
    }
}
