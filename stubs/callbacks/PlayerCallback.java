// Stand-in for the media player callback interface that app.support.KeyAgreementProvider implements (process a player handle).
package callbacks;

public interface PlayerCallback {
    void process(Object handle);
}
