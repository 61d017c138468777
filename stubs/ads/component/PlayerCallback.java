// Stand-in for the ads SDK's video player callback interface.
package ads.component;

public interface PlayerCallback {
}
