package auth;

// Stand-in for Firebase Auth's email/password sign-in call.
public final class EmailSignInCall {
    public String email;
    public String password;
    public String tenantId;
}
