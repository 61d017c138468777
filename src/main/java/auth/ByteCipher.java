package auth;

import java.security.GeneralSecurityException;

/**
 * A byte transformation that takes associated data.
 */
public interface ByteCipher {
  /**
   * Applies the transformation to {@code data} together with {@code associatedData}.
   */
  byte[] apply(byte[] data, byte[] associatedData) throws GeneralSecurityException;
}
