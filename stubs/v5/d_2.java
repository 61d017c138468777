// Stand-in for Play services' Feature under R8's name v5.d_2.
package v5;

public final class d_2 {
}
