// Stand-in for Play services' RootTelemetryConfigManager under R8's name z5.s_2 (a() = getInstance, a = its configuration,
// none until Play services sends one).
package z5;

public final class s_2 {
    private static final s_2 instance = new s_2();

    public t_2 a;

    public static s_2 a() {
        return instance;
    }
}
