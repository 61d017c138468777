package auth;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ChaCha20Poly1305PrimitiveTest {

    /**
     * Turns hex text into bytes, two digits per byte, with spaces ignored: "0a ff" gives {0x0a,
     * (byte) 0xff}. An odd trailing digit is dropped.
     */
    private static byte[] hex(String s) {
        s = s.replace(" ", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // The cast keeps the low 8 bits, so ff becomes -1 as a Java byte.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    // RFC 8439, section 2.8.2: AEAD_CHACHA20_POLY1305 test vector.
    @Test
    public void encryptGivesTheRfc8439CiphertextAndTag() throws Exception {
        byte[] key = hex("808182838485868788898a8b8c8d8e8f909192939495969798999a9b9c9d9e9f");
        byte[] nonce = hex("070000004041424344454647");
        byte[] aad = hex("50515253c0c1c2c3c4c5c6c7");
        byte[] plaintext = ("Ladies and Gentlemen of the class of '99: If I could offer you only one tip for"
                + " the future, sunscreen would be it.").getBytes(StandardCharsets.US_ASCII);

        // The result is the ciphertext followed by the 16-byte tag: 114 + 16 = 130 bytes, as in
        // the expected hex below.
        byte[] sealed = new ChaCha20Poly1305Primitive().encrypt(key, nonce, plaintext, aad);

        assertArrayEquals(hex("d31a8d34648e60db7b86afbc53ef7ec2a4aded51296e08fea9e2b5a736ee62d6"
                + "3dbea45e8ca9671282fafb69da92728b1a71de0a9e060b2905d6a5b67ecd3b36"
                + "92ddbd7f2d778b8c9803aee328091b58fab324e4fad675945585808b4831d7bc"
                + "3ff4def08e4b7a9de576d26586cec64b6116"
                + "1ae10b594f09e26a7e902ecbd0600691"), sealed);
    }

    // RFC 8439, section 2.3.2: the ChaCha20 block function, which needs the "expand 32-byte k" constants.
    @Test
    public void chaCha20BlockGivesTheRfc8439State() {
        int[] state = new int[16];
        ChaCha20Core.setupState(state, ChaCha20Core.toIntArray(
                hex("000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f")));
        // Block counter 1, as the test vector uses; words 13 to 15 then take the nonce.
        state[12] = 1;
        System.arraycopy(ChaCha20Core.toIntArray(hex("000000090000004a00000000")), 0, state, 13, 3);
        // The rounds run on a copy so the input state can be added back afterwards. Without that
        // addition the output would not match the vector.
        int[] working = state.clone();
        ChaCha20Core.doubleRounds(working);
        for (int i = 0; i < 16; i++) {
            // int addition wraps modulo 2^32, which is the word addition the block function uses.
            working[i] += state[i];
        }

        int[] expected = {
            0xe4e7f110, 0x15593bd1, 0x1fdd0f50, 0xc47120a3,
            0xc7f4d1c7, 0x0368c033, 0x9aaa2204, 0x4e6cd4c3,
            0x466482d2, 0x09aa9f07, 0x05d7c214, 0xa2028bd9,
            0xd19c12b5, 0xb94e16de, 0xe883d0cb, 0x4e3c50a2,
        };
        assertArrayEquals(expected, working);
    }
}
