// Stand-in for Tink's InsecureNonceChaCha20Poly1305: ChaCha20-Poly1305 (RFC 8439) with the caller's nonce,
// done by the JDK's own "ChaCha20-Poly1305" Cipher. The result is the ciphertext followed by the 16-byte tag.
package auth;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ChaChaAead {
    private final byte[] key;

    public ChaChaAead(byte[] key) {
        this.key = key.clone();
    }

    public byte[] encrypt(ByteBuffer plaintext, byte[] iv, byte[] associatedData) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ChaCha20"), new IvParameterSpec(iv));
        if (associatedData != null) {
            cipher.updateAAD(associatedData);
        }
        byte[] input = new byte[plaintext.remaining()];
        plaintext.get(input);
        return cipher.doFinal(input);
    }
}
