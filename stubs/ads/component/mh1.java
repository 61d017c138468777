// Stand-in for the ads SDK's app-settings request record under R8's name mh1 (Z = set success, h = the finished record).
package ads.component;

public final class mh1 {
    public boolean successful;

    public void Z(boolean successful) {
        this.successful = successful;
    }

    public Object h() {
        return this;
    }
}
