// Stand-in for media3's extractor registry (registeredCount = extractors registered beyond the defaults: none).
package ads.component;

public final class ExtractorRegistry {
    public static int registeredCount;
}
