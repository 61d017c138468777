// Stand-in for a Firebase Auth internal object under R8's name auth.s3_2 (a ClientCallbacks target).
package auth;

public final class s3_2 {
}
