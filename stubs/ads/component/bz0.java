// Stand-in for the ads SDK's default request value under R8's name bz0 (a = the instance).
package ads.component;

public final class bz0 {
    public static final bz0 a = new bz0();
}
