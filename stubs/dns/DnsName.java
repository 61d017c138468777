// Stand-in for dnsjava's Name (toText: the name, with the final dot unless omitted).
package dns;

public final class DnsName {
    private final String text;

    public DnsName(String text) {
        this.text = text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    public String toText(boolean omitFinalDot) {
        return omitFinalDot ? text : text + ".";
    }
}
