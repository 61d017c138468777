// Stand-in for dnsjava's TextParseException (a name that cannot be parsed).
package dns;

import java.io.IOException;

public final class DnsParseException extends IOException {
    public DnsParseException(String message) {
        super(message);
    }
}
