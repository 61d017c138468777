// Stand-in for Play services' IAccountAccessor under R8's name z5.j_2.
package z5;

public interface j_2 {
}
