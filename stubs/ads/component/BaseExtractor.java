// Stand-in for media3's Extractor (only named here, for loading optional extractors by reflection).
package ads.component;

public interface BaseExtractor {
}
