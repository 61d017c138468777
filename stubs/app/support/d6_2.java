// Stand-in for a Firebase Analytics measurement object under R8's name app.support.d6_2 (a ClientCallbacks target).
package app.support;

public final class d6_2 {
}
