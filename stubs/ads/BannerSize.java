// Stand-in for the ads SDK's AdSize (a banner's width and height in dp; FLUID sizes itself to its content).
package ads;

public final class BannerSize {
    public static final BannerSize FLUID = new BannerSize(-3, -4);

    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
