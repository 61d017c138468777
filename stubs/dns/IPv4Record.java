// Stand-in for dnsjava's ARecord (address = the IPv4 address as an int; toBytes gives its four bytes).
package dns;

public final class IPv4Record extends DnsRecord {
    public int address;

    public IPv4Record(DnsName name, int address) {
        this.name = name;
        this.address = address;
    }

    public static byte[] toBytes(int address) {
        return new byte[]{(byte) (address >>> 24), (byte) (address >>> 16), (byte) (address >>> 8), (byte) address};
    }
}
