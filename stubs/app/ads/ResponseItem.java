// Stand-in for the item type whose value app.ads.ValueExtractor reads (a Kotlin map entry-like holder).
package app.ads;

public final class ResponseItem {
    public Object value;
}
