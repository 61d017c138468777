// Stand-in for the album picker library's AlbumLoader: the type of the image loader the app configures (media.MediaLoader).
package album;

public interface AlbumLoader {
}
