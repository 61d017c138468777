package auth;

// Stand-in for Firebase Auth's sign-up call (its request).
public final class SignUpCall {
    public SignUpRequest signUpRequest;
}
