// Stand-in for the auth provider Firebase Storage sends its requests with.
package auth;

public final class AuthContext {
}
