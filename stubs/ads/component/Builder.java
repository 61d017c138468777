// Stand-in for the Guava map builder (shaded into the ads SDK) that FrozenMap builds its empty instance with: the entries so far.
package ads.component;

import java.util.HashMap;

public final class Builder {
    public Object map;

    public Builder(int expectedSize) {
        map = new HashMap(expectedSize);
    }
}
