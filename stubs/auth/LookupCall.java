// Stand-in for Firebase Auth's account lookup call (its query).
package auth;

import credentials.AccountQuery;

public final class LookupCall {
    public AccountQuery query;
}
