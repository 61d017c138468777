// Stand-in for the key parameters type a KeyBundle holds (ads SDK, Tink-like signal encryption).
package ads.component;

public final class KeyParameters {
}
