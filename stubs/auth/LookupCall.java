package auth;

import credentials.AccountQuery;

// Stand-in for Firebase Auth's account lookup call (its query).
public final class LookupCall {
    public AccountQuery query;
}
