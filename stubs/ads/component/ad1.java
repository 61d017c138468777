// Stand-in for the ads SDK's preloaded-ad loader under R8's name ad1 (a = its cache, c = the callback of a cache hit, b = its executor).
package ads.component;

import java.util.concurrent.Executor;

public final class ad1 {
    public Object a;
    public FutureCallback c;
    public Executor b;
}
