// Stand-in for Play Core's slice of a patch source (from startOffset to endOffset); openStream reads a part of it.
package patch;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import data.PatchSource;

public final class PatchInputStream {
    public final PatchSource source;
    public final long startOffset;
    public final long endOffset;

    public PatchInputStream(PatchSource source, long offset, long length) {
        this.source = source;
        this.startOffset = offset;
        this.endOffset = offset + length;
    }

    public InputStream openStream(long offset, long length) {
        return new ByteArrayInputStream(source.bytes, (int) (startOffset + offset), (int) length);
    }
}
