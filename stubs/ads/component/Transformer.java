// Stand-in for a transformation (Glide-style) made by a TransformerFactory.
package ads.component;

public interface Transformer {
}
