// Stand-in for Firebase Auth's email/password sign-in call.
package auth;

public final class EmailSignInCall {
    public String email;
    public String password;
    public String tenantId;
}
