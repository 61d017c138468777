// Stand-in for the ads SDK's URL utilities under R8's name f5.k1_2 (h = ping a URL in the background). Nothing is sent:
// the URLs pinged are kept.
package f5;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class k1_2 {
    public static final List<String> pinged = new ArrayList<>();

    public static void h(Context context, String userAgent, String url) {
        pinged.add(url);
    }
}
