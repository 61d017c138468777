// Stand-in for the ads SDK's content scan result (how many text and web views were found).
package ads.component;

public final class ScanResult {
    public int textViewCount;
    public int webViewCount;
}
