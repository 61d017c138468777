// Stand-in for the range exception a library merged into app.support.AppUtils2 throws (an int conversion out of range).
package checks;

public final class ValueOutOfRangeException extends RuntimeException {
    public ValueOutOfRangeException(long value) {
        super("Value out of range: " + value);
    }
}
