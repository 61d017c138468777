package media;

import album.AlbumLoader;

// The app's image loader for the album picker; the int selects which loader it is.
public final class MediaLoader implements AlbumLoader {
    public MediaLoader(int kind) {
    }
}
