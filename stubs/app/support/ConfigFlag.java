// Stand-in for a Firebase Analytics measurement flag (its name; resolve gives the value, or the default for null).
package app.support;

public final class ConfigFlag {
    public final String name;
    private final Object defaultValue;

    public ConfigFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object resolve(Object value) {
        return value != null ? value : defaultValue;
    }
}
