package auth;

// Stand-in for Firebase Auth's internal API callback (what AuthHandler's callers hand in).
public interface AuthCallback {
}
