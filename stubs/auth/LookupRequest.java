// Stand-in for Firebase Auth's account lookup request body (made from the query).
package auth;

import credentials.AccountQuery;

public final class LookupRequest {
    public final AccountQuery query;

    public LookupRequest(AccountQuery query) {
        this.query = query;
    }
}
