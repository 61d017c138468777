// Stand-in for the ads SDK's flag defaults holder, merged by R8 into app.support (instance is loaded before a flag is read).
package app.support;

public final class DefaultSettings {
    public static final SettingsHolder instance = new SettingsHolder();
}
