/*
 * Encrypts with ChaCha20-Poly1305 under a key the caller supplies. Each call first checks the key
 * length and then builds a fresh ChaChaAead for that call.
 */
package auth;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

/** ChaCha20-Poly1305 AEAD with a 32-byte key. */
public final class ChaCha20Poly1305Primitive implements KeyedAead {
  @Override
  public byte[] encrypt(byte[] key, byte[] iv, byte[] plaintext, byte[] associatedData)
      throws GeneralSecurityException {
    // Only a key of exactly 32 bytes passes; a 16-byte key throws. The error message reports the
    // expected length, not the length that was given.
    if (key.length != getKeyLength()) {
      throw new InvalidAlgorithmParameterException(
          "Unexpected key length: " + getKeyLength());
    }
    ChaChaAead engine = new ChaChaAead(key);
    return engine.encrypt(ByteBuffer.wrap(plaintext), iv, associatedData);
  }

  /** @return 32 */
  @Override
  public int getKeyLength() {
    return 32;
  }

  @Override
  public byte[] getKeyPrefix() {
    return AeadIds.CHACHA20_POLY1305;
  }
}
