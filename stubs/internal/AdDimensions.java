// Stand-in for the ads SDK's internal ad dimensions (width, height, fluid).
package internal;

public final class AdDimensions {
    public final int width;
    public final int height;
    public final boolean fluid;

    public AdDimensions(int width, int height, boolean fluid) {
        this.width = width;
        this.height = height;
        this.fluid = fluid;
    }
}
