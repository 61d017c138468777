// Stand-in for Firebase Auth's sign-up call (its request).
package auth;

public final class SignUpCall {
    public SignUpRequest signUpRequest;
}
