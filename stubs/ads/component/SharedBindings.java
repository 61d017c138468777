// Stand-in for Google Mobile Ads' static Dagger bindings (R8-merged providers) that MobileAdsComponent uses; they provide nothing.
package ads.component;

public final class SharedBindings {
    public static final InstanceProvider TASK_SOURCE = InstanceHolder.ofNullable(null);
    public static final InstanceProvider STATE_SOURCE = InstanceHolder.ofNullable(null);
}
