// Stand-in for the default transformation a TransformerFactory makes.
package ads.component;

public final class DefaultTransformer implements Transformer {
}
