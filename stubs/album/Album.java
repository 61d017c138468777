// Stand-in for the album picker library's Album (com.yanzhenjie.album, package album here): holds the app-wide configuration
// and opens the image picker; also called he.b_2, imagepicker.ImagePickerBuilderFactory and picker.ImagePickerBuilderFactory.
package album;

public final class Album {
    public static AlbumConfig config;
    // The same configuration as set by SettingFragment (imagepicker.ImagePickerBuilderFactory.settings).
    public static AlbumConfig settings;

    private Album() {
    }

    // Album.image(fragment) under the names the screens use (he.b_2.b, ImagePickerBuilderFactory.with / from).
    public static ImageChoice b(androidx.fragment.app.Fragment fragment) {
        return new ImageChoice();
    }

    public static ImageChoice with(androidx.fragment.app.Fragment fragment) {
        return b(fragment);
    }

    public static ImageChoice from(androidx.fragment.app.Fragment fragment) {
        return b(fragment);
    }
}
