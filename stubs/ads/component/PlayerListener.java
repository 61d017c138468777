// Stand-in for the ads SDK's video player listener (load exceptions and errors).
package ads.component;

import java.io.IOException;

public interface PlayerListener {
    void onLoadException(IOException exception);

    void onError(String what, Exception exception);
}
