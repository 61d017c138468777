// Stand-in for the ads SDK's queue of content snapshots (lock, the snapshots, add).
package ads.component;

import java.util.ArrayList;
import java.util.List;

public final class SnapshotQueue {
    public final Object lock = new Object();
    public final List<ContentSnapshot> snapshots = new ArrayList<>();

    public void add(ContentSnapshot snapshot) {
        synchronized (lock) {
            snapshots.add(snapshot);
        }
    }
}
