// Stand-in for Play Core's random-access patch source (the old file a patch reads from): its bytes.
package data;

public final class PatchSource {
    public final byte[] bytes;

    public PatchSource(byte[] bytes) {
        this.bytes = bytes;
    }
}
