// Stand-in for the ads SDK's engine-load report builder (success flag; build gives the report, here the builder itself).
package ads.component;

public final class RequestRecord {
    public boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object build() {
        return this;
    }
}
