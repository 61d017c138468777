// Stand-in for the fallback media3 extractor the ads SDK's player offers after the default one.
package ads.component;

public final class FallbackExtractor implements BaseExtractor {
}
