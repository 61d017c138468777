// Stand-in for dnsjava's AAAARecord (address = the IPv6 address bytes).
package dns;

public final class IPv6Record extends DnsRecord {
    public byte[] address;

    public IPv6Record(DnsName name, byte[] address) {
        this.name = name;
        this.address = address;
    }
}
