// Stand-in for media3's DefaultExtractorsFactory settings (defaultFlags = the extractor flags: none).
package ads.component;

public final class ExtractorFactory {
    public static int defaultFlags;
}
