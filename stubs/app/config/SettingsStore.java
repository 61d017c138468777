// Stand-in for the ads SDK's flag registry holder (instance, also INSTANCE; its flags, also flagRegistry); also called
// settings.SettingsStore. A flag reads as its default: no settings are downloaded.
package app.config;

import ads.component.StringFlagKey;

public final class SettingsStore {
    public static final SettingsStore instance = new SettingsStore();
    public static final SettingsStore INSTANCE = instance;

    public final Flags flags = new Flags();
    public final Flags flagRegistry = flags;

    public static final class Flags {
        public Object get(StringFlagKey key) {
            return key.defaultValue;
        }
    }
}
