/*
 * Wraps a map and delegates equality, hashing and text form to it, so two instances are equal
 * exactly when their maps are equal. EMPTY holds an unmodifiable view of a new, empty builder map.
 */
package ads.component;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FrozenMap {
    public static final FrozenMap EMPTY;

    public final Map map;

    static {
        Builder builder = new Builder(4);
        HashMap entries = (HashMap) builder.map;
        if (entries == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        FrozenMap frozenMap = new FrozenMap(Collections.unmodifiableMap(entries));
        // Clearing the builder's map marks it as built; a second build would hit the null check
        // above.
        builder.map = null;
        EMPTY = frozenMap;
    }

    public FrozenMap(Map map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FrozenMap)) {
            return false;
        } else {
            final FrozenMap FrozenMap = (FrozenMap) obj;
            return this.map.equals(FrozenMap.map);
        }
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
