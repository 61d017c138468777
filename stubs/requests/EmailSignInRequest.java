// Stand-in for Firebase Auth's email/password sign-in request body.
package requests;

public final class EmailSignInRequest {
    public final String email;
    public final String password;
    public final String tenantId;

    public EmailSignInRequest(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
        this.tenantId = tenantId;
    }
}
