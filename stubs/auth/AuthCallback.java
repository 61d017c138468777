// Stand-in for Firebase Auth's internal API callback (what AuthHandler's callers hand in).
package auth;

public interface AuthCallback {
}
