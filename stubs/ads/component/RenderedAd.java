// Stand-in for the ads SDK's rendered native ad (its view and template id).
package ads.component;

import android.view.View;

public interface RenderedAd {
    View getAdView();

    int getTemplateId();
}
