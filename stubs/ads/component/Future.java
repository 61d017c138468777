// Stand-in for Guava's ListenableFuture as shaded into Google Mobile Ads; also called ht1 and ResultFuture.
// Its one implementation here is FutureUtils' finished future.
package ads.component;

/**
 * Unlike Guava's ListenableFuture, this declares no methods, so no listener can be added.
 */
public interface Future {
}
