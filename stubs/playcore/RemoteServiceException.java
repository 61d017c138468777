// Stand-in for Play Core's exception for a failure reported by a bound service.
package playcore;

public final class RemoteServiceException extends RuntimeException {
}
