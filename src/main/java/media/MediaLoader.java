package media;

import album.AlbumLoader;

// The app's image loader for the album picker; the int is the selector R8 gave the merged class.
public final class MediaLoader implements AlbumLoader {
    public MediaLoader(int kind) {
    }
}
