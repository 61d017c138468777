// Stand-in for the ads SDK's preloaded ad under R8's name sf1 (a = its ad component).
package ads.component;

public final class sf1 {
    public vk0 a;
}
