// Stand-in for Firebase Auth's process-wide settings holder (one instance).
package auth;

public final class SettingsStore {
    private static final SettingsStore instance = new SettingsStore();

    public static SettingsStore getInstance() {
        return instance;
    }
}
