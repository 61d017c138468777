// Stand-in for the ads SDK's native ad view presenter: the rendered ad, the reporter of the template shown, and the request.
package ads.component;

public final class AdViewPresenter {
    public RenderedAd content;
    public TemplateReporter reporter;
    public Request request;

    public interface TemplateReporter {
        void reportTemplate(String placementId, String templateId, boolean hasMediaView);
    }

    public static final class Request {
        public String placementId;
    }
}
