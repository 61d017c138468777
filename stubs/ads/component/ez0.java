// Stand-in for the ads SDK's ad request handler under R8's name ez0 (a = the request future for an ad configuration).
// The ads SDK is not rebuilt: nothing is requested, the future holds no ad.
package ads.component;

public final class ez0 {
    public Future a(k30 adConfig, Object onSuccess, Object onFailure, bz0 defaultValue) {
        return FutureUtils.immediateFuture(null);
    }
}
