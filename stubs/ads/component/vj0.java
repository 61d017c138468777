// Stand-in for the ads SDK's ad component objects under R8's name vj0 (c = event tracker, h = request handler, j = executor,
// f = reporter).
package ads.component;

import java.util.concurrent.Executor;

public final class vj0 {
    public sg1 c;
    public ez0 h;
    public Executor j;
    public ln0 f;
}
