// Stand-in for Firebase Auth's account lookup input.
package credentials;

public final class AccountQuery {
}
