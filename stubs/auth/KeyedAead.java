// Stand-in for Tink's HpkeAead interface (an AEAD that takes its key and nonce on each call).
package auth;

import java.security.GeneralSecurityException;

public interface KeyedAead {
    byte[] encrypt(byte[] key, byte[] iv, byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    int getKeyLength();

    byte[] getKeyPrefix();
}
