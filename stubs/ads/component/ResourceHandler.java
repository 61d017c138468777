// Stand-in for the resource releaser interface (Glide-style ResourceListener) that integrity.IntegrityServiceFactories implements.
package ads.component;

public interface ResourceHandler {
    void releaseResource(Object resource);
}
