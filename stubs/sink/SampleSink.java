// Stand-in for media3's sample sink (where a media track's samples go).
package sink;

public interface SampleSink {
}
