// Stand-in for Lottie's ValueParser (a value read from JSON, scaled).
package parser;

import json.JsonFormatException;
import json.JsonSource;

public interface ValueParser {
    Object scaleByFloat(JsonSource reader, float scale) throws JsonFormatException;
}
