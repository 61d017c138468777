// Stand-in for one of the ads SDK's flags: its name and default value (of any type; the name comes from its use for a string flag).
package ads.component;

public final class StringFlagKey {
    public final String name;
    public final Object defaultValue;

    public StringFlagKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
