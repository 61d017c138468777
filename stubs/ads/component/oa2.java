// Stand-in for ExoPlayer's ExoPlaybackException inside the ads SDK, under R8's name oa2.
package ads.component;

public final class oa2 extends Exception {
}
