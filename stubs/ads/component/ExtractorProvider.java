// Stand-in for media3's ExtractorsFactory as the ads SDK's player uses it (the extractors for a URI and its headers).
package ads.component;

import android.net.Uri;

import java.util.Map;

public interface ExtractorProvider {
    BaseExtractor[] createExtractorsForUri(Uri uri, Map responseHeaders);
}
