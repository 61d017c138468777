// Stand-in for OkHttp's Dns (a host's addresses), as app.support.AppUtils implements it.
package net;

import java.util.List;

public interface HostResolver {
    List lookup(String hostname);
}
