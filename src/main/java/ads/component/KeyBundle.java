/*
 * Holds a modulus and key parameters; value starts at zero and stays mutable while the other two
 * fields are final.
 */
package ads.component;

import java.math.BigInteger;

public final class KeyBundle {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public BigInteger value = BigInteger.ZERO;
    public final BigInteger modulus;
    public final KeyParameters params;

    public KeyBundle(byte[] data, byte[] keyTo, byte[] message, BigInteger modulus, KeyParameters parameters) {
        this.modulus = modulus;
        params = parameters;
    }
}
