// Stand-in for the ads SDK's flag loader, merged by R8 into app.support: its CONFIG is loaded with the class.
package app.support;

public final class FlagLoader {
    public static final FlagConfig CONFIG = new FlagConfig();

    private FlagLoader() {
    }
}
