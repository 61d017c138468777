// Stand-in for the album picker library's ImageChoice (what Album.image(fragment) returns): picks images
// (g / newBuilder / image / createBuilder = multipleChoice under the names the screens use).
package album;

public final class ImageChoice {

    ImageChoice() {
    }

    public ImageMultipleWrapper g() {
        return new ImageMultipleWrapper();
    }

    public ImageMultipleWrapper newBuilder() {
        return g();
    }

    public ImageMultipleWrapper image() {
        return g();
    }

    public ImageMultipleWrapper createBuilder() {
        return g();
    }
}
