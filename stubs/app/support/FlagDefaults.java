// Stand-in for Firebase Analytics' flag defaults holder, merged by R8 into app.support (INSTANCE is loaded before a flag is read).
package app.support;

public final class FlagDefaults {
    public static final FlagDefault INSTANCE = new FlagDefault();
}
