// Stand-in for the ads SDK's queue of signal futures (items, newest first).
package ads.component;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ResultQueue {
    public final Deque<Future> items = new ArrayDeque<>();
}
