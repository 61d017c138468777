// Stand-in for dnsjava's Record (one answer of a lookup).
package dns;

public abstract class DnsRecord {
    public DnsName name;
}
