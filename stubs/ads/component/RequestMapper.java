// Stand-in for Firebase Auth's request mapping helper (a lookup request from an account query).
package ads.component;

import auth.LookupRequest;
import credentials.AccountQuery;

public final class RequestMapper {
    public static LookupRequest toLookupRequest(AccountQuery query) {
        return new LookupRequest(query);
    }
}
