// Stand-in for a Play services location service proxy under R8's name r6.s_2 (I = remove the listener registered under a key).
// Nothing is bound: the keys removed are kept.
package r6;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class s_2 {
    public final List<ListenerHolder.ListenerKey> removed = new ArrayList<>();

    public void I(ListenerHolder.ListenerKey key, Object callback) {
        removed.add(key);
    }
}
