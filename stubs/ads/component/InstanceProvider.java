// Stand-in for the Dagger Provider shaded into Google Mobile Ads (get = the bound value); also called Provider and Supplier
// (ads.component.ContextProvider).
package ads.component;

public interface InstanceProvider {
    Object get();
}
