// Stand-in for Lottie's JsonEncodingException (malformed JSON).
package json;

import java.io.IOException;

public final class JsonFormatException extends IOException {
    public JsonFormatException(String message) {
        super(message);
    }
}
