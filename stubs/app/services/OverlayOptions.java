// Stand-in for the ads SDK's overlay options (the cached background bitmap's id, and whether and how much to blur it).
package app.services;

public final class OverlayOptions {
    public Integer backgroundBitmapId;
    public float blurRadius;
    public boolean blurEnabled;
}
