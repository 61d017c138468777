// Stand-in for the ads SDK's listener that engine-load reports go to.
package ads.component;

public interface ResponseListener {
    void report(Object record);
}
