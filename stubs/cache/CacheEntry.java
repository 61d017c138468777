// Stand-in for Firebase's cache entry that AppUtils.toCacheEntries makes from each record (label, detail, time, id).
package cache;

public final class CacheEntry {
    public final String label;
    public final String detail;
    public final long timestamp;
    public final String id;

    public CacheEntry(String label, String detail, long timestamp, String id) {
        this.label = label;
        this.detail = detail;
        this.timestamp = timestamp;
        this.id = id;
    }
}
