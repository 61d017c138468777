// Stand-in for dnsjava's Lookup, answered by the platform's resolver (InetAddress) instead of DNS queries: type 1 (A) gives
// the IPv4 addresses, 28 (AAAA) the IPv6 ones. getResult: 0 successful, 3 host not found, 4 type not found.
package org.xbill.DNS;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import dns.DnsName;
import dns.DnsParseException;
import dns.DnsRecord;
import dns.IPv4Record;
import dns.IPv6Record;

public final class Lookup {
    private final String name;
    private final int type;
    /**
     * Stays -1 until run(). Before the lookup is done, dnsjava's getResult and getErrorString
     * throw IllegalStateException; these give -1 and null.
     */
    private int result = -1;
    private String error;

    public Lookup(String name, int type) throws DnsParseException {
        if (name == null || name.isEmpty()) {
            throw new DnsParseException("empty name");
        }
        this.name = name;
        this.type = type;
    }

    public DnsRecord[] run() {
        InetAddress[] all;
        try {
            all = InetAddress.getAllByName(name);
        } catch (UnknownHostException e) {
            result = 3;
            error = "host not found";
            return null;
        }
        List<DnsRecord> records = new ArrayList<>();
        for (InetAddress address : all) {
            if (type == 1 && address instanceof Inet4Address) {
                byte[] b = address.getAddress();
                int value = ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
                records.add(new IPv4Record(new DnsName(name), value));
            } else if (type == 28 && address instanceof Inet6Address) {
                records.add(new IPv6Record(new DnsName(name), address.getAddress()));
            }
        }
        if (records.isEmpty()) {
            result = 4;
            error = "type not found";
            return null;
        }
        // Success leaves getErrorString null, where dnsjava gives "successful".
        result = 0;
        return records.toArray(new DnsRecord[0]);
    }

    public int getResult() {
        return result;
    }

    public String getErrorString() {
        return error;
    }
}
