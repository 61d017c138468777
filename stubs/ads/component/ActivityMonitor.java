// Stand-in for the ads SDK's activity monitor: its lock and the lifecycle callbacks that know the current activity (none yet).
package ads.component;

public final class ActivityMonitor {
    public final Object lock = new Object();
    public Object callbacks;
}
