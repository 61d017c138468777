// Stand-in for a Firebase Analytics measurement object under R8's name app.support.q0_2 (a ClientCallbacks target).
package app.support;

public final class q0_2 {
}
