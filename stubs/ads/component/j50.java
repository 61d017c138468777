// Stand-in for the ads SDK's ad WebView interface under R8's name j50 (zza = its settings, b = pass a URL to it).
package ads.component;

import java.util.Map;

public interface j50 {
    Settings zza();

    void b(String url, Map headers, int source);

    // The WebView's settings (D = it handles navigation itself).
    final class Settings {
        public boolean D;
    }
}
