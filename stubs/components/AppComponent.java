// Stand-in for the Firebase component that MainActivity initializes at start (FirebaseApp.getInstance().get(AppComponent.class).initialize());
// the notes guess App Check. The in-memory Firebase stand-ins need no attestation, so initialize() has nothing to set up.
package components;

public final class AppComponent {
    public void initialize() {
    }
}
