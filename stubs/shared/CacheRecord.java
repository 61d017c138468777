// Stand-in for the stored record AppUtils.toCacheEntries reads (id, label, detail, time).
package shared;

public final class CacheRecord {
    public String id;
    public String label;
    public String detail;
    public long timestamp;
}
