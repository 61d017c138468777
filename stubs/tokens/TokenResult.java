// Stand-in for Firebase's token result (the id token the internal auth provider hands its listeners).
package tokens;

public final class TokenResult {
    public String token;
}
