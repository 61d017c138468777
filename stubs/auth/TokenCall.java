// Stand-in for Firebase Auth's email-link sign-in call (its credential).
package auth;

import credentials.EmailCredential;

public final class TokenCall {
    public EmailCredential credential;
}
