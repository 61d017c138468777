// Stand-in for Play services' SignInCoordinator under R8's name r0_2 (B = scopes, D = the sign-in client, E = its callbacks).
package app.api.internal;

import java.util.Set;

public final class r0_2 {
    public Set B;
    public Object D;
    public ClientCallbacks E;
}
