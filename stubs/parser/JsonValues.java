// Stand-in for Lottie's JsonUtils (readNumber = valueFromObject: the next number).
package parser;

import json.JsonFormatException;
import json.JsonSource;

public final class JsonValues {
    public static float readNumber(JsonSource reader) throws JsonFormatException {
        // Reads a bare number only; Lottie also accepts an array and takes its first number.
        return (float) reader.nextDouble();
    }
}
