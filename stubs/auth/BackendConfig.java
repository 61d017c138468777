// Stand-in for Firebase Auth's backend configuration: the app and the settings the API client is made for.
package auth;

import com.google.firebase.FirebaseApp;

public final class BackendConfig {
    public final FirebaseApp app;
    public final SettingsStore settings;

    public BackendConfig(FirebaseApp app, SettingsStore settings) {
        this.app = app;
        this.settings = settings;
    }
}
