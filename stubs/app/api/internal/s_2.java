// Stand-in for Play services' set of pending results under R8's name s_2 (a = the results still waiting).
package app.api.internal;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class s_2 {
    public final Set<BasePendingResult> a = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
}
