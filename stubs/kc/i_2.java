// Stand-in for Firebase Performance's StorageUnit under R8's name kc.i_2 (b = toKilobytes).
package kc;

public enum i_2 {
    BYTES(1L);

    private final long bytes;

    i_2(long bytes) {
        this.bytes = bytes;
    }

    public long b(long value) {
        return value * bytes / 1024L;
    }
}
