// Stand-in for Google Mobile Ads' IO helper: close, ignoring a failure to close; also called streams.StreamUtils.
package ioutil;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
