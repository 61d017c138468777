// Stand-in for a completion listener interface that app.support.KeyAgreementProvider implements.
package shared;

public interface CompletionListener {
    void onComplete();
}
