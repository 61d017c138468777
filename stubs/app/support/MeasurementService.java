// Stand-in for Firebase Analytics' measurement service (its configuration and the app's info).
package app.support;

public final class MeasurementService {
    public final ConfigStore config = new ConfigStore();
    public final AppInfo appInfo = new AppInfo();

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public static final class AppInfo {
        public String appId;

        public String getAppId() {
            return appId;
        }
    }
}
