// Stand-in for the ads SDK's flag defaults, merged by R8 into app.support.
package app.support;

public final class SettingsHolder {
}
