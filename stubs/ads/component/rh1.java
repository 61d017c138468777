// Stand-in for the ads SDK's app-settings request listener under R8's name rh1 (b = report the request record).
package ads.component;

public final class rh1 {
    public Object lastReport;

    public void b(Object report) {
        lastReport = report;
    }
}
