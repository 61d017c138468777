// Stand-in for the default media3 extractor the ads SDK's player offers first.
package ads.component;

public final class DefaultExtractor implements BaseExtractor {
}
