// Stand-in for the ads SDK's page content fetcher: its limits, the view tag to skip, the queue of snapshots, and scanView
// (counts the text and web views under a view into a snapshot).
package ads.component;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

public final class ContentFetcher {
    public int maxWords;
    public int maxSentences;
    public int minWordLength;
    public int ngramSize;
    public int hashCount;
    public int hashBits;
    public int signatureSize;
    public boolean includeWebViews;
    public String skipTag;
    public final SnapshotQueue queue = new SnapshotQueue();

    public ScanResult scanView(View view, ContentSnapshot snapshot) {
        ScanResult result = new ScanResult();
        scan(view, snapshot, result);
        return result;
    }

    private void scan(View view, ContentSnapshot snapshot, ScanResult result) {
        if (view instanceof WebView) {
            result.webViewCount++;
        } else if (view instanceof TextView) {
            result.textViewCount++;
            snapshot.addText(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scan(group.getChildAt(i), snapshot, result);
            }
        }
    }
}
