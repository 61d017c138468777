// Stand-in for Firebase Performance's ApplicationProcessState under R8's name lc.d_2 (foreground or background).
package lc;

public final class d_2 {
}
