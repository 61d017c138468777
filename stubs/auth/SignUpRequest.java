// Stand-in for Firebase Auth's sign-up request body; submitted is set once it is sent.
package auth;

public final class SignUpRequest {
    public boolean submitted;
}
