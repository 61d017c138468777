// Stand-in for Tink's HpkeUtil AEAD identifiers (RFC 9180 section 7.3).
package auth;

public final class AeadIds {
    public static final byte[] CHACHA20_POLY1305 = {0x00, 0x03};
}
