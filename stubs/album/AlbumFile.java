// Stand-in for the album picker library's AlbumFile: one picked image file; also called he.d_2 (path as y),
// imagepicker.PickedImage and imagepicker.ImagePickerItem.
package album;

public final class AlbumFile {
    public final String path;
    public final String y;

    AlbumFile(String path) {
        this.path = path;
        this.y = path;
    }
}
