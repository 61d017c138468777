package auth;

import credentials.EmailCredential;

// Stand-in for Firebase Auth's email-link sign-in call (its credential).
public final class TokenCall {
    public EmailCredential credential;
}
