// Stand-in for the value a Play services provider gives under R8's name q8.x_2.
package q8;

public final class x_2 {
}
