// Stand-in for Google Mobile Ads' static Dagger bindings (R8-merged providers) that MobileAdsComponent scopes; they provide nothing.
package ads.component;

public final class DefaultBindings {
    public static final InstanceProvider RENDERER_SOURCE = InstanceHolder.ofNullable(null);
    public static final InstanceProvider STORE_SOURCE = InstanceHolder.ofNullable(null);
}
