package auth;

import credentials.AccountQuery;

// Stand-in for Firebase Auth's account lookup request body (made from the query).
public final class LookupRequest {
    public final AccountQuery query;

    public LookupRequest(AccountQuery query) {
        this.query = query;
    }
}
