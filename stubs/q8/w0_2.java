// Stand-in for a Play services provider object under R8's name q8.w0_2 (a ClientCallbacks source).
package q8;

public final class w0_2 {
}
