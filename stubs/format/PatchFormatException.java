// Stand-in for Play Core's exception for a patch in an unknown format.
package format;

import java.io.IOException;

public final class PatchFormatException extends IOException {
    public PatchFormatException(String message) {
        super(message);
    }
}
