// Stand-in for ExoPlayer's ExoPlayerImplInternal inside the ads SDK, under R8's name rb2 (J = deliver a message to its target).
// The player is not rebuilt: messages delivered are kept.
package ads.component;

import java.util.ArrayList;
import java.util.List;

public final class rb2 {
    public static final List<gc2> delivered = new ArrayList<>();

    public static void J(gc2 message) throws oa2 {
        delivered.add(message);
    }
}
