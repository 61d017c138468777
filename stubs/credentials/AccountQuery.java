package credentials;

// Stand-in for Firebase Auth's account lookup input.
public final class AccountQuery {
}
