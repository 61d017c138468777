// Stand-in for the ads SDK's flag values (read = the flag's value: its default, false, as no settings are downloaded).
package registry;

public final class FlagValues {
    public boolean value;

    public Object read() {
        return value;
    }
}
