// Stand-in for a Firebase Auth internal object under R8's name auth.r3_2 (a ClientCallbacks source).
package auth;

public final class r3_2 {
}
