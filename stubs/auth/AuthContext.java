package auth;

// Stand-in for the auth provider Firebase Storage sends its requests with.
public final class AuthContext {
}
