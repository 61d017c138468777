// Stand-in for Firebase Auth's EmailAuthCredential (email with a sign-in link, or for linking with an id token).
package credentials;

public final class EmailCredential {
    public String email;
    public String link;
    public boolean linking;
    public String linkingToken;
}
