package playcore;

// Stand-in for Play Core's exception for a failure reported by a bound service.
public final class RemoteServiceException extends RuntimeException {
}
