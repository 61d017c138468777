// Stand-in for the ads SDK's internal pending update (a future).
package internal;

import java.util.concurrent.CompletableFuture;

public class PendingUpdate extends CompletableFuture<Object> {
}
