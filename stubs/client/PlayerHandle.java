// Stand-in for the media player handle that app.support.KeyAgreementProvider checks (validate; checks done are counted).
package client;

public final class PlayerHandle {
    public int validations;

    public void validate() {
        validations++;
    }
}
