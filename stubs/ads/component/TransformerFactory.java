// Stand-in for the factory of Glide transformations that integrity.IntegrityServiceFactories implements.
package ads.component;

public interface TransformerFactory {
    Transformer[] createTransformers();
}
