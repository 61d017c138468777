// Stand-in for Guava's FutureCallback as shaded into Google Mobile Ads (what FutureUtils.f0, addCallback, calls).
package ads.component;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable failure);
}
