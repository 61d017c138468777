// Stand-in for the album picker library's AlbumConfig: the image loader and the locale the picker uses;
// also called imagepicker.ImagePickerSettings.
package album;

import java.util.Locale;

public final class AlbumConfig {
    public final AlbumLoader albumLoader;
    public final Locale locale;

    public AlbumConfig(Builder builder) {
        this.albumLoader = builder.albumLoader != null ? builder.albumLoader : builder.loader;
        this.locale = builder.locale;
    }

    public static final class Builder {
        public AlbumLoader albumLoader;
        // The loader under the name SettingFragment sets.
        public AlbumLoader loader;
        public Locale locale;
    }
}
