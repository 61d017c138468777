// Stand-in for the Play services feature type a ClientRegistration names (w5.d_2).
package w5;

public final class d_2 {
}
