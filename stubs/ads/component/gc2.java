// Stand-in for ExoPlayer's PlayerMessage inside the ads SDK, under R8's name gc2.
package ads.component;

public final class gc2 {
}
